/*
 * Lists every stored History record and opens the send screen from its action button. onCreate
 * gets the box, creates the list and fills it before building the adapter over that same list, so
 * the first layout already has the data without a notify call.
 */
package com.taltezo.sendz.activity.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.adapter.HistoryAdapter;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    // Database Initialization
    private io.objectbox.Box<History> historyBox;

    // Recycler Things
    private List<History> historyList;

    private void loadHistory() {
        // getAll runs twice, once for the logged count and once for the data.
        log("loadData: " + historyBox.getAll().size());
        historyList.clear();
        historyList.addAll(historyBox.getAll());
    }

    private void setupRecycler() {
        RecyclerView recycler = findViewById(R.id.message_recycler);
        // The adapter gets the list object filled above and the box, so later changes to
        // historyList need an adapter notify to show.
        HistoryAdapter adapter = new HistoryAdapter(this, historyList, historyBox);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setTitle(R.string.menu_history);

        historyBox = ObjectBoxHolder.getBoxStore().boxFor(History.class);
        historyList = new ArrayList<>();
        loadHistory();
        setupRecycler();
        initAds();
    }

    /**
     * The clicked view's id is not checked; any view wired here opens SendActivity.
     */
    public void onProcess(View view) {
        setViewBounce(view);
        openActivity(SendActivity.class);
    }
}
