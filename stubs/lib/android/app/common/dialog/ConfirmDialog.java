package lib.android.app.common.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the helper library's confirm dialog: a two-button alert that answers its listener.
 */
public class ConfirmDialog {

    public interface Listener {
        void onNegative();

        void onPositive();
    }

    public static void show(Context context, String title, String text, String negative, String positive, Listener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton(negative, (dialog, which) -> listener.onNegative())
                .setPositiveButton(positive, (dialog, which) -> listener.onPositive())
                .show();
    }
}
