/*
 * Lists every stored Group and reloads them from the box in onResume(), so a group added in
 * GroupAddActivity shows up on return. A tap opens MemberListActivity for that group, and a long
 * press asks for confirmation before deleting it. The floating button leads to GroupAddActivity.
 * It appears on touches and on upward or zero scrolls, and hides again three seconds later, but
 * only when more than 12 groups are listed.
 */
package com.taltezo.sendz.activity.data;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.adapter.GroupAdapter;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Group;

import lib.android.app.common.dialog.ConfirmDialog;
import lib.android.app.common.listener.RecyclerItemClickListener;
import lib.android.app.common.util.DelayUtil;
import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private GroupAdapter adapter;

    private Box<Group> groupBox = ObjectBoxHolder.getBoxStore().boxFor(Group.class);
    /**
     * The adapter holds this same list instance, so the list is changed in place and the adapter
     * notified, never replaced.
     */
    private List<Group> groups = new ArrayList<>();

    private void refreshList() {
        groups.clear();
        groups.addAll(groupBox.getAll());
        adapter.notifyDataSetChanged();

        // The empty-state view appears only when the box holds no groups; the list itself is
        // always made visible.
        if (groups.isEmpty()) findViewById(R.id.data_recycler_empty).setVisibility(View.VISIBLE);
        else findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void setupRecycler() {
        recyclerView = findViewById(R.id.data_recycler);
        adapter = new GroupAdapter(this, groups, groupBox);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, true, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setViewBounce(view);
                log("loadRecycler: onItemClick " + position);
                log("loadRecycler: onItemClick " + groups.get(position).getId());
                log("loadRecycler: onItemClick " + groups.get(position).getName());
                // Passes the group id as a string, its name and its creation date, plus the data
                // this activity itself was started with.
                launchWithData(MemberListActivity.class, String.valueOf(groups.get(position).getId()), groups.get(position).getName(), groups.get(position).getCreated(), getForwardedData(getIntent()));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                log("loadRecycler: onItemLongClick " + position);
                showConfirmDialog(
                        R.string.data_edit_delete_title,
                        R.string.data_edit_delete_text,
                        R.string.dialog_cancel,
                        R.string.dialog_delete,
                        new ConfirmDialog.Listener() {
                            @Override
                            public void onNegative() {
                            }

                            @Override
                            public void onPositive() {
                                // The entity is read from the list before that entry is removed,
                                // so the box and the list drop the same group. Reversing the two
                                // calls would delete the next group from the box.
                                groupBox.remove(groups.get(position));
                                groups.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
            }
        }));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                log("loadRecycler: onScrolled " + dx + ":" + dy);
                // A dy of zero or less (scrolling up or not moving) shows the button; scrolling
                // down tries to hide it.
                toggleFab(dy <= 0);
            }
        });
    }

    /**
     * Showing calls DelayUtil.cancel() and posts a fresh hide 3000 ms later. Hiding needs more
     * than 12 groups: with 5 groups, for example, the delayed hide does nothing and the button
     * stays visible.
     */
    private void toggleFab(boolean show) {
        // Show
        if (show) {
            findViewById(R.id.fab_process).setVisibility(View.VISIBLE);
            DelayUtil.cancel();
            DelayUtil.postDelayed(3000, () -> toggleFab(false));
        } else {
            // Hide
            if (groups.size() > 12) findViewById(R.id.fab_process).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_empty);

        // Set Layout
        setToolbarTitle(getString(R.string.data_group_list));
        setToolbarSubtitle(getString(R.string.data_group_list_sub));

        // Set RecyclerView
        recyclerView = findViewById(R.id.data_recycler);

        // The adapter must exist before onResume() calls refreshList(), which notifies it.
        setupRecycler();

        // Set Ads
        initAds();
    }

    public void onFab(View view) {
        setViewBounce(view);
        openActivity(GroupAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach this method and show the button.
        toggleFab(true);
        return super.onTouchEvent(event);
    }
}
