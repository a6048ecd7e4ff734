package lib.android.app.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.fentonmartin.aappz.permission.Permissions;
import lib.android.app.common.dialog.ConfirmDialog;
import lib.android.app.common.util.PreferenceUtil;

/**
 * Stand-in for the base activity of the app's helper library (not served): the intents, dialogs,
 * toasts, action bar and window calls that the app's screens make.
 */
public class CommonActivity extends AppCompatActivity {

    private static final String EXTRA = "CONSTANT_INTENT";

    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceUtil.init(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permissions.onResult(this, permissions, grantResults);
    }

    public void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /** Puts the values in the extras CONSTANT_INTENT, CONSTANT_INTENT_2, CONSTANT_INTENT_3, ... */
    public void launchWithData(Class<?> activity, String... values) {
        Intent intent = new Intent(this, activity);
        for (int i = 0; i < values.length; i++) {
            intent.putExtra(i == 0 ? EXTRA : EXTRA + "_" + (i + 1), values[i]);
        }
        startActivity(intent);
    }

    private String readData(Intent intent, int index) {
        String value = intent.getStringExtra(index == 1 ? EXTRA : EXTRA + "_" + index);
        return value == null ? "" : value;
    }

    public String getGroupId(Intent intent) {
        return readData(intent, 1);
    }

    public String getRecipientName(Intent intent) {
        return readData(intent, 1);
    }

    public String getGroupName(Intent intent) {
        return readData(intent, 2);
    }

    public String getRecipientNumber(Intent intent) {
        return readData(intent, 2);
    }

    public String getCreatedAt(Intent intent) {
        return readData(intent, 3);
    }

    public String getForwardedData(Intent intent) {
        return readData(intent, 4);
    }

    public void showConfirmDialog(int title, int text, int negative, int positive, ConfirmDialog.Listener listener) {
        ConfirmDialog.show(this, getString(title), getString(text), getString(negative), getString(positive), listener);
    }

    public void showMessageDialog(String title, String text, String button) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton(button, null).show();
    }

    public void sendEmail(String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(intent, subject));
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Throws ActivityNotFoundException when no store app can open the page. */
    public void openPlayStore(String appId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }

    public void shareText(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, title));
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(int text) {
        showToast(getString(text));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public String readText(EditText editText) {
        return editText.getText().toString();
    }

    public void setLoading(boolean show) {
        if (show && loading == null) {
            loading = ProgressDialog.show(this, null, "Loading...", true);
        } else if (!show && loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void setToolbarTitle(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.setTitle(title);
    }

    public void setToolbarSubtitle(String subtitle) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.setSubtitle(subtitle);
    }

    /** Shows the Up arrow, which BaseActivity handles as back. */
    public void setupToolbar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(true);
    }

    public void setViewBounce(View view) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80)).start();
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Before setContentView: the window covers the status bar. */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.hide();
    }

    /** The keyboard stays closed until a field is touched. */
    public void hideKeyboardOnStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /** API 23 and above: dark status bar icons. */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
