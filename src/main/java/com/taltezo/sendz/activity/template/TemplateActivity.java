/*
 * Lists every stored Template in a RecyclerView and opens the editor for new ones. onCreate gets
 * the Box and an empty list, and setupRecycler hands that same list to a TemplateAdapter. onResume
 * refills the list from the Box and tells the adapter the data changed, so templates added or
 * edited in the editor appear on return. When the launching Intent carries a recipient number, the
 * toolbar names that recipient, and the adapter receives the name and number for its send action.
 */
package com.taltezo.sendz.activity.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.adapter.TemplateAdapter;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Template;

import io.objectbox.Box;
import lib.android.app.common.listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity {

    /**
     * Holds the stored templates and is read in full on every resume.
     */
    private Box<Template> templateBox;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<Template> templates;
    private TemplateAdapter adapter;

    @SuppressLint("SetTextI18n")
    private void loadTemplates() {
        templates.clear();
        templates.addAll(templateBox.getAll());
        if (templates.isEmpty()) {
            final TextView textView = findViewById(R.id.data_recycler_empty);
            textView.setVisibility(View.VISIBLE);
            textView.setText("Your template is empty. You can add new template from the top menu (plus icon)!");
        } else {
            findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        final RecyclerView recyclerView = findViewById(R.id.message_recycler);
        // The recipient name and number come from the launching Intent once, here, and stay fixed
        // for the adapter's lifetime.
        adapter = new TemplateAdapter(this, templates, templateBox, getRecipientName(getIntent()), getRecipientNumber(getIntent()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        // A tap on a row only bounces it and logs. Editing, sending and deleting are wired to the
        // row's own buttons in the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, true, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setViewBounce(view);
                log("loadRecycler: onItemClick " + position);
                log("loadRecycler: onItemClick " + templates.get(position).getId());
                log("loadRecycler: onItemClick " + templates.get(position).getMessage());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                log("loadRecycler: onItemLongClick " + position);
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setTitle(R.string.menu_template);

        templateBox = ObjectBoxHolder.getBoxStore().boxFor(Template.class);
        // Must exist before setupRecycler runs, because the adapter keeps this exact list.
        templates = new ArrayList<>();

        // An empty number means no recipient was chosen, so the default title and subtitle stay.
        if (!getRecipientNumber(getIntent()).isEmpty()) {
            setToolbarSubtitle(getRecipientName(getIntent()) + "'s " + getString(R.string.broadcast_subtitle));
            setToolbarTitle(getString(R.string.broadcast_title_template));
        }

        setupRecycler();

        initAds();
    }

    /**
     * Click handler for the add control in the layout. It passes no template id, so the editor
     * opens in new-template mode.
     */
    public void onProcess(View v) {
        setViewBounce(v);
        openActivity(TemplateNewActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the adapter already exists when it is notified.
        loadTemplates();
        adapter.notifyDataSetChanged();
    }
}
