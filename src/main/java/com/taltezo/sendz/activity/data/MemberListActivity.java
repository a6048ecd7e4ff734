/*
 * Shows and edits the phone numbers of one group, stored as MemberGroup rows in ObjectBox, and
 * passes the numbers not yet marked by status on to the template screen. onCreate reads the group
 * id from the intent in loadGroupHeader, builds the recycler over the shared members list, and
 * reloads that list from the database 500 ms later through refreshMembers. Typed input is split on
 * commas or newlines; each piece gets the picker's dial code and is stored as a Member plus a
 * MemberGroup row. updateFabs decides which floating buttons appear from the inputShown flag and
 * the member count, and touches, scrolls and a 3-second delayed call drive it.
 */
package com.taltezo.sendz.activity.data;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.template.TemplateActivity;
import com.taltezo.sendz.adapter.MemberAdapter;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Member;
import com.taltezo.sendz.entity.MemberGroup;
import com.taltezo.sendz.entity.MemberGroup_;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

import io.objectbox.query.QueryBuilder;

import lib.android.app.common.listener.RecyclerItemClickListener;
import lib.android.app.common.util.DateUtil;
import lib.android.app.common.util.DelayUtil;
import lib.android.app.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity {

    // Variables
    private long groupId;
    /**
     * True from the moment fab_add opens the input panel until back closes it; while it is true,
     * updateFabs hides both buttons whatever it is asked to do.
     */
    private boolean inputShown = false;

    // Database Initialization
    private io.objectbox.Box<Member> memberBox = ObjectBoxHolder.getBoxStore().boxFor(Member.class);
    /**
     * The list shows these group membership rows, while memberBox only holds each number with its
     * creation time.
     */
    private io.objectbox.Box<MemberGroup> memberGroupBox = ObjectBoxHolder.getBoxStore().boxFor(MemberGroup.class);

    // Recycler Things
    private List<MemberGroup> members = new ArrayList<>();
    /**
     * Built over the same members object, so the list is changed in place and followed by
     * notifyDataSetChanged; assigning a new list to members would leave the adapter on the old
     * one.
     */
    private MemberAdapter adapter;

    // Views
    private FloatingActionButton addButton;
    private FloatingActionButton doneButton;
    private CountryCodePicker countryPicker;
    private EditText inputEdit;
    private RecyclerView recycler;

    // Load the members of this group from the database
    private void refreshMembers() {
        // The list is cleared and refilled rather than replaced because the adapter holds this
        // exact list; adapter must already exist, so setupRecycler has to run before this.
        members.clear();
        QueryBuilder<MemberGroup> builder = memberGroupBox.query();
        // Filters on groupId, which is 0 until loadGroupHeader parses it from the intent.
        builder.equal(MemberGroup_.group, groupId);
        members.addAll(builder.build().find());
        adapter.notifyDataSetChanged();
        // The empty placeholder follows the reloaded result, so it appears whenever the group has
        // no rows.
        if (members.isEmpty()) {
            findViewById(R.id.data_recycler_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.data_recycler_empty).setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        recycler = findViewById(R.id.data_recycler);
        // The adapter also receives memberGroupBox, so rows it changes are written to the same box
        // this screen queries.
        adapter = new MemberAdapter(this, members, memberGroupBox);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(false);

        // A tap only bounces the row and logs the MemberGroup fields, and a long press only logs
        // the position; neither changes data.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, true, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setViewBounce(view);
                log("loadRecycler: onItemClick " + position);
                log("loadRecycler: onItemClick " + members.get(position).getId());
                log("loadRecycler: onItemClick " + members.get(position).getName());
                log("loadRecycler: onItemClick getMember " + members.get(position).getMember());
                log("loadRecycler: onItemClick getGroup " + members.get(position).getGroup());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                log("loadRecycler: onItemLongClick " + position);
            }
        }));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                log("loadRecycler: onScrolled " + dx + ":" + dy);
                // A positive dy (scrolling down) calls updateFabs(false), which hides the add
                // button only past 12 members; dy of zero or less shows the buttons and restarts
                // the 3-second hide.
                if (dy > 0) {
                    updateFabs(false);
                } else {
                    updateFabs(true);
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // With no layout manager both stay 0, so the totalItemCount > 0 test below fails
                // and the end branch is skipped.
                int lastVisible = 0, totalItemCount = 0;

                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                }

                // The end counts as reached when the last visible position is within two of the
                // count; with 20 items and position 18 visible, 18 + 2 >= 20 is true.
                boolean endHasBeenReached = lastVisible + 2 >= totalItemCount;
                if (totalItemCount > 0 && endHasBeenReached) {
                    //you have reached to the bottom of your recycler view
                    log("loadRecycler: onScrolled endHasBeenReached");
                    log("loadRecycler: onScrolled lastVisible: " + lastVisible);
                    log("loadRecycler: onScrolled totalItemCount: " + totalItemCount);
                    // Only lists longer than 12 hide both buttons at the bottom; shorter lists
                    // keep whatever the direction check above set.
                    if (totalItemCount > 12) {
                        addButton.hide();
                        doneButton.hide();
                    }
                } else {
                    log("loadRecycler: onScrolled endHasBeenReached FALSE");
                }
            }
        });
    }

    // Add Member to List
    private void addMember(String memberNumber) {
        log("loadData: onProcess onAddMember " + memberNumber);

        // All whitespace is removed, StringUtil.formatNumber is applied, and the picker's code
        // with a plus is put in front, so " 812 345 " with code +62 becomes "+62" followed by
        // formatNumber("812345").
        String newNumber = countryPicker.getSelectedCountryCodeWithPlus() + StringUtil.formatNumber(memberNumber.replaceAll("\\s+", "").trim());

        // A number already in the group is stored again as a new Member and a new MemberGroup row.
        Member member = new Member(newNumber, DateUtil.now());
        memberBox.put(member);

        // memberBox.getId reads the id ObjectBox gave the member in put, so the put above must
        // come first.
        MemberGroup memberGroup = new MemberGroup(memberBox.getId(member), groupId, newNumber, DateUtil.now());
        memberGroupBox.put(memberGroup);
        // This append only sets the scroll target below; refreshMembers then reloads the list from
        // the database anyway.
        members.add(memberGroup);
        adapter.notifyDataSetChanged();

        log("loadData: onProcess getId " + memberBox.getId(member));
        log("loadData: onProcess getGroup " + groupId);
        log("loadData: onProcess getValue " + newNumber);

        // Both queries only log counts (rows with this number, rows in this group) and change
        // nothing.
        QueryBuilder<MemberGroup> numberQuery = memberGroupBox.query();
        numberQuery.equal(MemberGroup_.name, newNumber);
        log("loadData: onProcess query " + numberQuery.build().find().size());
        QueryBuilder<MemberGroup> groupQuery = memberGroupBox.query();
        groupQuery.equal(MemberGroup_.group, groupId);
        log("loadData: onProcess query " + groupQuery.build().find().size());

        // Scrolls to the last index of the locally appended list, before refreshMembers rebuilds
        // it from the database.
        recycler.smoothScrollToPosition(members.size() - 1);
        refreshMembers();
    }

    /**
     * Three cases: with the input panel open both buttons hide; with show true the add button
     * appears, the done button only if members exist, and the input panel and process button are
     * hidden; otherwise only the add button hides, and only past 12 members.
     */
    private void updateFabs(boolean show) {
        if (inputShown) {
            addButton.hide();
            doneButton.hide();
        } else if (show) {
            addButton.show();
            if (!members.isEmpty()) {
                doneButton.show();
            }
            DelayUtil.cancel();
            // The delayed call runs the third case, so after 3 seconds the add button hides only
            // when more than 12 members are listed.
            DelayUtil.postDelayed(3000, () -> updateFabs(false));
            findViewById(R.id.data_input_layout).setVisibility(View.GONE);
            findViewById(R.id.fab_process).setVisibility(View.GONE);
        } else {
            if (members.size() > 12) {
                addButton.hide();
            }
        }
    }

    /**
     * Order matters: views are linked first, loadGroupHeader sets groupId, setupRecycler creates
     * the adapter, and only then is the delayed reload queued.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);

        // Link Views
        countryPicker = findViewById(R.id.ccp);
        addButton = findViewById(R.id.fab_add);
        doneButton = findViewById(R.id.fab_done);
        inputEdit = findViewById(R.id.data_edit);
        recycler = findViewById(R.id.data_recycler);

        // Init Library Country Picker
        countryPicker.setAutoDetectedCountry(true);
        // The detected country supplies the dial code that addMember puts before every number.
        countryPicker.setCountryAutoDetectionPref(CountryCodePicker.AutoDetectionPref.SIM_NETWORK_LOCALE);

        // Runs while members is still empty, so the done button is not shown here. loadGroupHeader
        // then makes both buttons visible directly.
        updateFabs(true);
        loadGroupHeader();
        setupRecycler();

        // Until this runs 500 ms later the list and its placeholder still show their initial
        // state.
        DelayUtil.postDelayed(500, this::refreshMembers);
    }

    // Load View Things
    private void loadGroupHeader() {
        // The id arrives in the intent as text; Long.parseLong throws on null or non-numeric text,
        // which stops onCreate.
        groupId = Long.parseLong(getGroupId(getIntent()));
        log("loadData: groupId " + groupId);
        setToolbarTitle(getGroupName(getIntent()) + "'s " + getString(R.string.data_member_list));
        // The creation time is formatted as weekday, month, day, year and 24-hour time with
        // seconds.
        setToolbarSubtitle(getString(R.string.data_member_list_sub) + " " + DateUtil.format("EEE, MMM d, yyyy HH:mm:ss", getCreatedAt(getIntent())));
        findViewById(R.id.fab_done).setVisibility(View.VISIBLE);
        findViewById(R.id.fab_add).setVisibility(View.VISIBLE);
    }

    /**
     * Collects the names (the stored numbers) of rows whose status is false, joins them with
     * StringUtil.join and passes them with the group name; if every row has status true, the
     * screen still opens with an empty join.
     */
    public void sendToTemplate() {
        if (members.size() > 0) {
            List<String> memberNumbers = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                if (!members.get(i).isStatus()) {
                    memberNumbers.add(members.get(i).getName());
                }
            }
            launchWithData(TemplateActivity.class, getGroupName(getIntent()), StringUtil.join(memberNumbers));
        } else {
            showToast(R.string.data_member_list_empty);
        }
    }

    /**
     * Commas win over newlines: "0812\n0813,0814" splits into "0812\n0813" and "0814", and the
     * first becomes "08120813" once addMember strips whitespace. The loading state lasts a fixed 2
     * seconds, and a single number skips the keyboard hide and loading state. The field is cleared
     * on every path.
     */
    public void addFromInput(){
        if (StringUtil.contains(readText(inputEdit), ",")) {
            hideKeyboard(inputEdit);
            setLoading(true);
            DelayUtil.postDelayed(2000, () -> setLoading(false));

            log("loadData: onProcess by Comma");
            List<String> numbers = StringUtil.split(readText(inputEdit), ",");
            log("loadData: onProcess " + numbers.size() + " data!");
            for (int i = 0; i < numbers.size(); i++) {
                addMember(numbers.get(i));
            }
        } else if (StringUtil.contains(readText(inputEdit), "\n")) {
            hideKeyboard(inputEdit);
            setLoading(true);
            DelayUtil.postDelayed(2000, () -> setLoading(false));

            log("loadData: onProcess by Enter");
            List<String> numbers = StringUtil.split(readText(inputEdit), "\n");
            log("loadData: onProcess " + numbers.size() + " data!");
            for (int i = 0; i < numbers.size(); i++) {
                addMember(numbers.get(i));
            }
        } else {
            addMember(readText(inputEdit));
        }
        inputEdit.setText("");
    }

    public void onAdd(View view) {
        setViewBounce(view);
        // Only a completely empty field is rejected; text of spaces alone still reaches addMember.
        if (readText(inputEdit).isEmpty()) {
            showToast(R.string.data_list_add_validation_name);
        } else {
            addFromInput();
        }
    }

    /**
     * With the input panel open, back closes it and clears inputShown instead of leaving; the done
     * button is then shown even when the group has no members.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.data_input_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.data_input_layout).setVisibility(View.GONE);
            findViewById(R.id.fab_process).setVisibility(View.GONE);
            hideKeyboard(findViewById(R.id.data_input_layout));
            inputShown = false;
            updateFabs(false);
            doneButton.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * fab_add opens the panel and forces the keyboard, then sets inputShown before
     * updateFabs(false) so both buttons hide; fab_done and fab_process both send to the template
     * screen.
     */
    public void onProcess(View view) {
        setViewBounce(view);
        switch (view.getId()) {
            case R.id.fab_add:
                findViewById(R.id.data_input_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.fab_process).setVisibility(View.VISIBLE);
                inputEdit.requestFocus();

                InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (methodManager != null) {
                    // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which
                    // onBackPressed and the send path do through hideKeyboard.
                    methodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                inputShown = true;
                updateFabs(false);
                break;
            case R.id.fab_done:
            case R.id.fab_process:
                hideKeyboard(view);
                sendToTemplate();
                break;
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no view handled, so each such touch shows
     * the buttons again and restarts the 3-second hide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateFabs(true);
        return super.onTouchEvent(event);
    }
}
