/*
 * Walks the group screens from the menu's broadcast card. The tests seed the shared box store
 * directly, then check what the screens show and what they write back. The helpers have to run in
 * order: pick needs an open add screen, and recycler idles before reading rows. Group tests cover
 * import from a spreadsheet and its failure toasts, opening and deleting rows, and when the add
 * button hides. Member tests reach the list through members(), which stores the group "Team" with
 * linked numbers, then check adding, hiding, deleting and sending on to templates.
 */
package com.taltezo.sendz.activity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.hbb20.CountryCodePicker;
import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.template.TemplateActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Group;
import com.taltezo.sendz.entity.Member;
import com.taltezo.sendz.entity.MemberGroup;
import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * These boxes come from the same store the activities use, so a put here is what the screens
     * load, and the screens' writes can be checked here.
     */
    private final Box<Group> groupBox = ObjectBoxHolder.getBoxStore().boxFor(Group.class);
    private final Box<Member> memberBox = ObjectBoxHolder.getBoxStore().boxFor(Member.class);
    private final Box<MemberGroup> links = ObjectBoxHolder.getBoxStore().boxFor(MemberGroup.class);

    /** The group list, from the menu's broadcast card. */
    private ActivityController<GroupListActivity> groups(String... names) throws Exception {
        // Groups are stored before the menu is launched, so the list loads them on its first
        // start.
        for (String name : names) groupBox.put(new Group(name, "", DateUtil.now()));
        Activity menu = Launch.menu();
        menu.findViewById(R.id.menu_card_broadcast).performClick();
        return Launch.nextController(menu);
    }

    private static RecyclerView recycler(Activity activity) {
        // Idling lets pending layout run, so that child rows exist before they are read.
        Launch.idle(100);
        return activity.findViewById(R.id.data_recycler);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the file dialog, marks the file in it and presses Select; returns the dialog. */
    private static Dialog pick(Activity add, String path) {
        // Granting the permission first lets the import button open the picker. Pre-marking the
        // file makes Select return it without browsing.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FileListItem marked = new FileListItem();
        marked.setLocation(path);
        MarkedItemList.addSingleFile(marked);
        add.findViewById(R.id.data_import).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        return picker;
    }

    /** A spreadsheet whose first sheet holds the given cells, each as row, column, text. */
    private static File sheet(Object... cells) throws Exception {
        File file = File.createTempFile("numbers", ".xlsx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Workbook workbook = new Workbook(out, "test", "1.0");
            Worksheet sheet = workbook.newWorksheet("numbers");
            // Cells come in groups of three: row, column, text. For example, (1, 0, "62822") puts
            // "62822" in the second row, first column.
            for (int i = 0; i < cells.length; i += 3) sheet.value((int) cells[i], (int) cells[i + 1], (String) cells[i + 2]);
            workbook.finish();
        }
        return file;
    }

    @Test
    public void createsAGroupFromASpreadsheet() throws Exception {
        ActivityController<GroupListActivity> list = groups();
        View empty = list.get().findViewById(R.id.data_recycler_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        list.get().findViewById(R.id.fab_process).performClick();
        GroupAddActivity add = Launch.next(list.get());

        // Only the first column is read, so the "note" cell at row 1, column 1 is ignored and the
        // content shows "62811, 62822".
        File file = sheet(0, 0, "62811", 1, 0, "62822", 1, 1, "note");
        Dialog picker = pick(add, file.getPath());
        // Cancel and Select read at least 4.5 to 1 against what is behind them.
        TypedValue behind = new TypedValue();
        picker.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, behind, true);
        int[] enabled = {android.R.attr.state_enabled};
        for (int label : new int[]{com.github.angads25.filepicker.R.id.cancel, com.github.angads25.filepicker.R.id.select}) {
            Button button = picker.findViewById(label);
            // The button's enabled tint is drawn over the dialog background. The text contrast is
            // then measured against that combined color.
            int back = ColorUtils.compositeColors(button.getBackgroundTintList().getColorForState(enabled, 0), behind.data);
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), back) >= 4.5);
        }
        assertEquals(file.getPath(), ((TextView) add.findViewById(R.id.data_import_title)).getText());
        assertEquals("62811, 62822", ((TextView) add.findViewById(R.id.data_import_content)).getText());

        ((EditText) add.findViewById(R.id.data_name_edit)).setText("Team");
        add.findViewById(R.id.data_save).performClick();
        // The toast counts the imported rows. Each row becomes a member, and a link whose name
        // matches that member's name is stored.
        assertEquals("2 numbers added!", toast());
        Group group = groupBox.getAll().get(0);
        assertEquals("Team", group.getName());
        assertEquals(2, links.count());
        for (MemberGroup link : links.getAll()) {
            assertEquals(group.getId(), link.getGroup());
            assertEquals(link.getName(), memberBox.get(link.getMember()).getName());
        }
        // The add screen finishes after a delay, so the main looper is advanced before the check.
        Launch.idle(1000);
        assertTrue(add.isFinishing());

        // A pause and resume makes the list reload from the box, which shows the new group and
        // hides the empty view.
        list.pause().resume();
        assertEquals(1, recycler(list.get()).getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void refusesAnEmptyNameADeniedPermissionAndAnUnreadableFileButReadsEmptyCells() throws Exception {
        GroupListActivity list = groups().get();
        list.findViewById(R.id.fab_process).performClick();
        GroupAddActivity add = Launch.next(list);
        add.findViewById(R.id.data_save).performClick();
        assertEquals(add.getString(R.string.data_edit_validation_name), toast());
        assertEquals(0, groupBox.count());

        add.findViewById(R.id.data_import).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // A denied result ends in a toast tagged "[NO PERMISSION]", and no picker dialog opens.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(toast().endsWith("[NO PERMISSION]"));
        assertNull(ShadowDialog.getLatestDialog());

        // A new temp file is empty, so reading it as a spreadsheet fails with an IOException that
        // is reported in the toast.
        pick(add, File.createTempFile("broken", ".xlsx").getPath());
        assertTrue(toast().endsWith("[IOException]"));

        pick(add, sheet().getPath());
        assertEquals("Data loaded! [0 rows]", toast());
        // Row 0 has only a cell in column 1, so its first-column value is empty. Joined with row
        // 1's "62811", this gives ", 62811".
        pick(add, sheet(0, 1, "name", 1, 0, "62811").getPath());
        assertEquals(", 62811", ((TextView) add.findViewById(R.id.data_import_content)).getText().toString());
    }

    @Test
    public void opensAndDeletesGroups() throws Exception {
        groupBox.put(new Group("A", "", DateUtil.now()));
        groupBox.put(new Group("B", "N", DateUtil.now()));
        // The stored order is A, B (with note "N"), then C, so row 0 is A.
        GroupListActivity list = groups("C").get();
        RecyclerView recycler = recycler(list);
        Group first = groupBox.getAll().get(0);
        // A hold of 0 is read as a tap, which opens that group's members with its id, name and
        // created time as extras.
        Launch.touch(recycler, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(first.getId()), intent.getStringExtra("CONSTANT_INTENT"));
        assertEquals("A", intent.getStringExtra("CONSTANT_INTENT_2"));
        assertEquals(first.getCreated(), intent.getStringExtra("CONSTANT_INTENT_3"));

        // Holding past the long-press timeout on row 1 (B) asks to delete it, and the positive
        // button confirms.
        Launch.touch(recycler, 1, ViewConfiguration.getLongPressTimeout() + 100);
        Launch.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, groupBox.count());
        assertEquals("C", groupBox.getAll().get(1).getName());
        // C, bound into the row that showed B's note, shows none.
        assertEquals(View.GONE, recycler.getChildAt(1).findViewById(R.id.group_item_text).getVisibility());
        // The row's delete button on A asks the same way, which leaves only C.
        recycler.getChildAt(0).findViewById(R.id.group_item_delete).performClick();
        Launch.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("C", groupBox.getAll().get(0).getName());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void fabHidesOnScrollingDownOnlyPastTwelveGroups() throws Exception {
        // With twelve groups, scrolling down leaves the button visible. A thirteenth group,
        // reloaded by pause and resume, makes the same scroll hide it.
        ActivityController<GroupListActivity> list = groups("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
        RecyclerView recycler = recycler(list.get());
        View fab = list.get().findViewById(R.id.fab_process);
        recycler.scrollBy(0, 50);
        assertEquals(View.VISIBLE, fab.getVisibility());

        groupBox.put(new Group("13", "", DateUtil.now()));
        list.pause().resume();
        recycler.scrollBy(0, 50);
        assertEquals(View.GONE, fab.getVisibility());
        // A touch on the screen shows the button again, and after 3000 ms it hides again.
        list.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, fab.getVisibility());
        Launch.idle(3000);
        assertEquals(View.GONE, fab.getVisibility());
    }

    /** The members of a new group "Team", opened from its row. */
    private MemberListActivity members(String... numbers) throws Exception {
        Group group = new Group("Team", "", DateUtil.now());
        groupBox.put(group);
        for (String number : numbers) {
            Member member = new Member(number, DateUtil.now());
            memberBox.put(member);
            links.put(new MemberGroup(member.getId(), group.getId(), number, DateUtil.now()));
        }
        GroupListActivity list = groups().get();
        // Row 0 is Team as long as no other group is stored, and tapping it opens its members.
        Launch.touch(recycler(list), 0, 0);
        MemberListActivity activity = Launch.next(list);
        Launch.idle(500);
        return activity;
    }

    @Test
    public void addsNumbersOneByCommasAndByLines() throws Exception {
        MemberListActivity activity = members();
        // Done with no members shows the empty-list toast instead of opening anything.
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals(activity.getString(R.string.data_member_list_empty), toast());

        activity.findViewById(R.id.fab_add).performClick();
        View panel = activity.findViewById(R.id.data_input_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(62);
        EditText edit = activity.findViewById(R.id.data_edit);
        // The add button is reached as the panel's third child.
        View add = ((ViewGroup) panel).getChildAt(2);
        add.performClick();
        assertEquals(activity.getString(R.string.data_list_add_validation_name), toast());

        // Spaces are dropped, a leading 0 is removed and +62 is added: "0812 3" becomes "+628123".
        // Commas and line breaks split one input into several numbers, so three inputs give five
        // members.
        for (String input : new String[]{"0812 3", "813,0814", "815\n816"}) {
            edit.setText(input);
            add.performClick();
        }
        assertEquals("[+628123, +62813, +62814, +62815, +62816]",
                links.getAll().stream().map(MemberGroup::getName).toList().toString());
        assertEquals(5, recycler(activity).getAdapter().getItemCount());

        // The first back press only closes the input panel. The second finishes the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hidesAndDeletesMembers() throws Exception {
        RecyclerView recycler = recycler(members("+111", "+222"));
        // Hiding sets the link's status and dims the row to half alpha.
        recycler.getChildAt(0).findViewById(R.id.member_item_hide).performClick();
        assertTrue(links.getAll().get(0).isStatus());
        Launch.idle(100);
        assertEquals(.5f, recycler.getChildAt(0).getAlpha(), 0);

        recycler.getChildAt(1).findViewById(R.id.member_item_delete).performClick();
        Launch.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, links.count());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void sendsTheShownNumbersToTemplates() throws Exception {
        MemberListActivity activity = members("+111", "+222", "+333");
        // The hidden "+222" is left out. Done sends the group name and the shown numbers joined by
        // ", ".
        recycler(activity).getChildAt(1).findViewById(R.id.member_item_hide).performClick();
        activity.findViewById(R.id.fab_done).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Team", intent.getStringExtra("CONSTANT_INTENT"));
        assertEquals("+111, +333", intent.getStringExtra("CONSTANT_INTENT_2"));
    }
}
