package io.github.fentonmartin.aappz.permission;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stand-in for the helper library's permission answer: onGranted once every permission asked for
 * is granted, onDenied with those that are not.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.d("Permissions", "Denied: " + deniedPermissions);
    }
}
