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

import i.a.a.a.h.b;
import i.a.a.a.h.d_2;
import i.a.a.a.h.g_2;
import i.a.a.a.h.i_2;
import io.github.fentonmartin.aappz.permission.a;
import io.objectbox.Box;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import n.b.a.a.q;
import n.b.a.a.r;

public class GroupAddActivity extends BaseActivity {

    private EditText nameEdit, noteEdit;
    private TextView importTitle, importContent;

    /**
     * The boxes are taken during field initialisation, so ObjectBoxHolder.initBoxStore (run in
     * SendZ.onCreate) must already have happened.
     */
    private Box<Group> groupBox = ObjectBoxHolder.getBoxStore().e(Group.class);
    private Box<Member> memberBox = ObjectBoxHolder.getBoxStore().e(Member.class);
    private Box<MemberGroup> memberGroupBox = ObjectBoxHolder.getBoxStore().e(MemberGroup.class);

    /**
     * Holds the first cell of each imported row. It is rebuilt on every import and stays empty if
     * nothing is imported.
     */
    private List<String> numbers = new ArrayList<>();

    private void requestStoragePermission(final f.c.a.j.a dialog) {
        g_2.a(
                this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new a() {
                    @Override
                    public void b(Context context, ArrayList<String> deniedPermissions) {
                        super.b(context, deniedPermissions);
                        f0("Permission denied!");
                        k0("Failed load any file! [NO PERMISSION]");
                    }

                    @Override
                    public void c() {
                        f0("Permission granted!");
                        // The file dialog opens only after the permission is granted; on denial it
                        // is never shown.
                        dialog.show();
                    }
                });
    }

    private void loadFile(String inputFile) {
        f0("loadFile: Success load a file! [" + inputFile + "]");
        try {
            q spreadsheet = new q(new File(inputFile));
            List<r> rows = spreadsheet.c().c();
            k0("Data loaded! [" + rows.size() + " rows]");
            f0("loadFile: Data loaded " + rows.size() + " rows");
            f0("loadFile: getCellCount " + rows.get(0).d() + "!");

            // Cleared so a second import replaces the first list instead of adding to it.
            numbers.clear();
            for (int i = 0; i < rows.size(); i++) {
                // Only column 0 is read, and every row is kept, including any header. Example:
                // rows ["555","a"] and ["666"] give numbers 555 and 666.
                numbers.add(rows.get(i).c(0).b());
            }
            importTitle.setText(inputFile);
            importContent.setText(i_2.d(numbers));
        } catch (IOException e) {
            e.printStackTrace();
            k0("Failed load a file! [IOException]");
        }
    }

    public void saveGroup() {
        n0(true);
        Group group = new Group(P(nameEdit), P(noteEdit), b.d());
        // The group is stored before the loop and each member before its link, so both already
        // exist in their boxes when the MemberGroup that refers to them is built.
        groupBox.l(group);
        if (numbers.size() > 0) {
            for (int i = 0; i < numbers.size(); i++) {
                // No duplicate check: a number listed twice creates two Members and two links to
                // this group.
                Member member = new Member(numbers.get(i), b.d());
                memberBox.l(member);
                MemberGroup memberGroup = new MemberGroup(memberBox.f(member), groupBox.f(group), numbers.get(i), b.d());
                memberGroupBox.l(memberGroup);
            }
            k0(numbers.size() + " numbers added!");
            // Finishing is scheduled 1000 ms ahead; the interstitial is requested meanwhile. A
            // group with no numbers finishes without an ad.
            d_2.b(1000, this::finish);
            showInterstitialAd();
        } else d_2.b(1000, this::finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_edit);

        // Set Layout
        i0(getString(R.string.data_group_create));
        h0(getString(R.string.data_group_create_sub));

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

        f0("onSelectedFilePaths: onInitiated");
        f.c.a.h.a properties = new f.c.a.h.a();
        properties.a = 0;
        properties.b = 0;
        properties.c = new File("/mnt");
        properties.d = new File("/mnt");
        properties.e = new File("/mnt");
        properties.f = null;
        properties.g = false;

        final f.c.a.j.a dialog = new f.c.a.j.a(this, properties);
        dialog.setTitle(getString(R.string.data_edit_import));
        dialog.h(files -> {
            f0("onSelectedFilePaths: " + files.length);
            f0("onSelectedFilePaths: " + Arrays.toString(files));
            // Only the first selected path is used.
            if (files[0] != null) {
                if (!files[0].isEmpty()) {
                    f0("onSelectedFilePaths: " + files[0]);
                    loadFile(files[0]);
                } else k0("Failed load any file! [EMPTY]");
            } else k0("Failed load any file! [NULL]");
        });

        requestStoragePermission(dialog);
    }

    public void onProcess(View view) {
        hideKeyboard(view);
        setViewBounce(view);

        // Only the name is required; the note may be empty.
        if (P(nameEdit).isEmpty()) j0(R.string.data_edit_validation_name);
        else saveGroup();
    }
}
