/*
 * Form screen that creates a contact group from a name, a note and an optional spreadsheet of
 * numbers. An import picks one file once the storage permission is granted, reads column 0 of its
 * first sheet into numbers and shows them. Saving writes the Group, then a Member and a
 * MemberGroup link for each number, and closes the screen after one second. The name is required;
 * the import is not.
 */
package com.taltezo.sendz.activity.data;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Group;
import com.taltezo.sendz.entity.Member;
import com.taltezo.sendz.entity.MemberGroup;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import lib.android.app.common.util.DateUtil;
import lib.android.app.common.util.DelayUtil;
import io.github.fentonmartin.aappz.permission.Permissions;
import lib.android.app.common.util.StringUtil;
import io.github.fentonmartin.aappz.permission.PermissionHandler;
import io.objectbox.Box;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dhatim.fastexcel.reader.ReadableWorkbook;
import org.dhatim.fastexcel.reader.Row;

public class GroupAddActivity extends BaseActivity {

    private EditText nameEdit, noteEdit;
    private TextView importTitle, importContent;

    /**
     * The boxes are fetched in field initializers, so the ObjectBox store must already be open
     * when the activity is constructed. The application class opens it at startup.
     */
    private Box<Group> groupBox = ObjectBoxHolder.getBoxStore().boxFor(Group.class);
    private Box<Member> memberBox = ObjectBoxHolder.getBoxStore().boxFor(Member.class);
    private Box<MemberGroup> memberGroupBox = ObjectBoxHolder.getBoxStore().boxFor(MemberGroup.class);

    /**
     * Filled by loadFile() and read by saveGroup(); each successful import replaces the previous
     * list.
     */
    private List<String> numbers = new ArrayList<>();

    /**
     * The picker is shown only from onGranted(), so onImport() never opens it without the read
     * permission. A denial shows a toast and leaves the current numbers as they are.
     */
    private void requestStoragePermission(final FilePickerDialog dialog) {
        Permissions.check(
                this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        log("Permission denied!");
                        showToast("Failed load any file! [NO PERMISSION]");
                    }

                    @Override
                    public void onGranted() {
                        log("Permission granted!");
                        dialog.show();
                    }
                });
    }

    private void loadFile(String inputFile) {
        log("loadFile: Success load a file! [" + inputFile + "]");
        // If opening or reading the workbook throws IOException, the catch runs before
        // numbers.clear(), so the previous import stays in place.
        try {
            ReadableWorkbook spreadsheet = new ReadableWorkbook(new File(inputFile));
            List<Row> rows = spreadsheet.getFirstSheet().read();
            showToast("Data loaded! [" + rows.size() + " rows]");
            log("loadFile: Data loaded " + rows.size() + " rows");
            // The first row's cell count is only logged; no particular column count is required.
            if (!rows.isEmpty()) log("loadFile: getCellCount " + rows.get(0).getCellCount() + "!");

            numbers.clear();
            for (int i = 0; i < rows.size(); i++) {
                // Only column 0 is read, and every row is kept, including any header; an empty
                // column 0 gives an empty number. Example: rows ["555","a"] and ["666"] give
                // numbers 555 and 666.
                numbers.add(rows.get(i).getCellText(0));
            }
            // The title shows the chosen path, and the content shows the numbers joined into one
            // string.
            importTitle.setText(inputFile);
            importContent.setText(StringUtil.join(numbers));
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Failed load a file! [IOException]");
        }
    }

    public void saveGroup() {
        setLoading(true);
        Group group = new Group(readText(nameEdit), readText(noteEdit), DateUtil.now());
        // The group is stored first so it has an id before any MemberGroup refers to it.
        groupBox.put(group);
        if (numbers.size() > 0) {
            for (int i = 0; i < numbers.size(); i++) {
                // Each number gets a new Member, even if that number was stored before or appears
                // twice in the file, so duplicates produce separate members and links. put()
                // assigns the id that getId() reads on the next line.
                Member member = new Member(numbers.get(i), DateUtil.now());
                memberBox.put(member);
                MemberGroup memberGroup = new MemberGroup(memberBox.getId(member), groupBox.getId(group), numbers.get(i), DateUtil.now());
                memberGroupBox.put(memberGroup);
            }
            showToast(numbers.size() + " numbers added!");
            // Finish is delayed 1000 ms so the toast can appear. The interstitial is requested
            // right after and shows only if one has already loaded. With no numbers, only the
            // group is saved and no ad is shown.
            DelayUtil.postDelayed(1000, this::finish);
            showInterstitialAd();
        } else DelayUtil.postDelayed(1000, this::finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initAds() looks up the banner in it.
        // loadInterstitialAd() does nothing until initAds() has created the interstitial.
        setContentView(R.layout.activity_data_edit);

        // Set Layout
        setToolbarTitle(getString(R.string.data_group_create));
        setToolbarSubtitle(getString(R.string.data_group_create_sub));

        // Set Widget
        nameEdit = findViewById(R.id.data_name_edit);
        noteEdit = findViewById(R.id.data_note_edit);
        importTitle = findViewById(R.id.data_import_title);
        importContent = findViewById(R.id.data_import_content);

        // Set Ads
        initAds();

        // Set Interstitial
        loadInterstitialAd();
    }

    public void onImport(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        log("onSelectedFilePaths: onInitiated");
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        // Browsing starts at /mnt, and only one file can be chosen.
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;

        final FilePickerDialog dialog = new FilePickerDialog(this, properties);
        dialog.setTitle(getString(R.string.data_edit_import));
        dialog.setDialogSelectionListener(files -> {
            log("onSelectedFilePaths: " + files.length);
            log("onSelectedFilePaths: " + Arrays.toString(files));
            // Only the first selected path is used; a null or empty path produces a toast instead
            // of a load.
            if (files[0] != null) {
                if (!files[0].isEmpty()) {
                    log("onSelectedFilePaths: " + files[0]);
                    loadFile(files[0]);
                } else showToast("Failed load any file! [EMPTY]");
            } else showToast("Failed load any file! [NULL]");
        });

        requestStoragePermission(dialog);
    }

    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        // An empty name blocks saving; the note and the imported numbers may be empty.
        if (readText(nameEdit).isEmpty()) showToast(R.string.data_edit_validation_name);
        else saveGroup();
    }
}
