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

import i.a.a.a.f.c;
import i.a.a.a.g.a;
import i.a.a.a.h.d_2;
import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private GroupAdapter adapter;

    private Box<Group> groupBox = ObjectBoxHolder.getBoxStore().e(Group.class);
    private List<Group> groups = new ArrayList<>();

    /**
     * Reloaded from the box on every resume, so groups saved in GroupAddActivity show up when the
     * user comes back.
     */
    private void refreshList() {
        // The adapter holds this same list instance, so the list is changed in place rather than
        // replaced.
        groups.clear();
        groups.addAll(groupBox.e());
        adapter.i();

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
        recyclerView.j(new a(this, recyclerView, true, new a.c() {
            @Override
            public void a(View view, int position) {
                setViewBounce(view);
                f0("loadRecycler: onItemClick " + position);
                f0("loadRecycler: onItemClick " + groups.get(position).getId());
                f0("loadRecycler: onItemClick " + groups.get(position).getName());
                // The group id is passed as a string, together with its name and created value.
                X(MemberListActivity.class, String.valueOf(groups.get(position).getId()), groups.get(position).getName(), groups.get(position).getCreated(), O(getIntent()));
            }

            @Override
            public void b(View view, int position) {
                f0("loadRecycler: onItemLongClick " + position);
                p0(
                        R.string.data_edit_delete_title,
                        R.string.data_edit_delete_text,
                        R.string.dialog_cancel,
                        R.string.dialog_delete,
                        new c.f_2() {
                            @Override
                            public void a() {
                            }

                            @Override
                            public void b() {
                                // The entity is removed from the box before its list slot. In the
                                // reverse order, position would point at the next group and the
                                // wrong one would be deleted.
                                groupBox.q(groups.get(position));
                                groups.remove(position);
                                adapter.i();
                            }
                        }
                );
            }
        }));
        recyclerView.k(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                f0("loadRecycler: onScrolled " + dx + ":" + dy);
                // Scrolling up, or no vertical movement, shows the button; scrolling down hides
                // it.
                toggleFab(dy <= 0);
            }
        });
    }

    private void toggleFab(boolean show) {
        // Show
        if (show) {
            findViewById(R.id.fab_process).setVisibility(View.VISIBLE);
            d_2.a();
            // Each show schedules a hide 3000 ms later.
            d_2.b(3000, () -> toggleFab(false));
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
        i0(getString(R.string.data_group_list));
        h0(getString(R.string.data_group_list_sub));

        // Set RecyclerView
        recyclerView = findViewById(R.id.data_recycler);

        setupRecycler();

        // Set Ads
        initAds();
    }

    public void onFab(View view) {
        setViewBounce(view);
        U(GroupAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumes reach here, and each one shows the button again.
        toggleFab(true);
        return super.onTouchEvent(event);
    }
}
