package io.github.fentonmartin.aappz.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Stand-in for the helper library's permission request: answers at once when everything is
 * granted, else asks the user; the activity hands the answer to onResult (CommonActivity does).
 */
public class Permissions {

    private static final int REQUEST = 4242;

    private static PermissionHandler pending;

    public static void check(Context context, String[] permissions, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            pending = handler;
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST);
        } else {
            handler.onDenied(context, missing);
        }
    }

    public static void onResult(Context context, String[] permissions, int[] grantResults) {
        PermissionHandler handler = pending;
        if (handler == null) return;
        pending = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(context, denied);
    }
}
