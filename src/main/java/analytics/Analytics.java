/*
 * Gates event logging behind the user's statistics consent and gathers small screen helpers that
 * activities share. Every logging method ends in logEvent(Bundle, String). That method forwards to
 * AppGlobals.analytics only when it is set and Collection.isEnabled reports consent; otherwise the
 * event is dropped, not queued. The other static methods set up the action bar and up button, show
 * toasts, write a "data:" URI payload to a file, and build dialogs. The dialog builders return the
 * Dialog without showing it, so the caller must call show().
 */
package analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dialogs.ListDialogClickListener;
import dialogs.RenameCallback;
import globals.AppGlobals;
import valnonix.apps.vd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Event logging (sent only with the user's statistics consent) and the small screen helpers
 * the activities share.
 */
public abstract class Analytics extends common.Analytics {

    /** Whether analytics collection is allowed. */
    public static final class Collection {
        /**
         * Consent is read on every call, so withdrawing it stops later events without rebuilding
         * anything.
         */
        public boolean isEnabled() {
            return helpers.AppUtils.hasAcceptedStatisticsConsent();
        }
    }

    public static final Collection instance = new Collection();

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void logEvent(Bundle bundle, String name) {
        // Both checks are needed. The analytics object may still be null, and consent can be
        // missing even when it is set.
        if (AppGlobals.analytics != null && instance.isEnabled()) {
            AppGlobals.analytics.logEvent(bundle, name);
        }
    }

    /** An in-house promotion event: which placement (event) promoted which app (item). */
    public static void logEvent(String event, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", item);
        logEvent(bundle, event);
    }

    public static void trackAdShown(String placement, String adText) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placement);
        bundle.putString("ad_text", adText);
        logEvent(bundle, "my_ad_shown");
    }

    public static void onBrowserOpened() {
        logEvent(new Bundle(), "browser_opened");
    }

    /** A message for the user, as a long toast. */
    public static void showMessage(Activity activity, int messageRes) {
        // A null activity skips the toast instead of throwing.
        if (activity != null) {
            android.widget.Toast.makeText(activity, messageRes, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    public static void printHttpErrorMessage(int duration, Context context, String message) {
        showToast(duration, context, message);
    }

    public static void configureActionBar(ActionBar actionBar, boolean showUp) {
        // Screens without an action bar pass null here. The arrow and the button's clickability
        // are always switched together.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            actionBar.setHomeButtonEnabled(showUp);
        }
    }

    /** Sets the screen's layout and shows the up button. */
    public static void setContentLayout(AppCompatActivity activity, int layoutRes) {
        activity.setContentView(layoutRes);
        configureActionBar(activity.getSupportActionBar(), true);
    }

    /** The up button closes the screen. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        // Any other item returns false so the caller can pass it on to its default handling.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Writes the payload of a "data:" URI to path; base64 payloads are decoded, others
     * percent-decoded. False when the URI has no payload or the file cannot be written.
     */
    public static boolean saveDataUri(String dataUri, String path) {
        if (dataUri == null || !dataUri.startsWith("data:")) {
            return false;
        }
        // Searching from index 5 skips the "data:" prefix. For example, "data:text/plain,a%20b"
        // gives header "text/plain" and payload "a%20b", which is written as the bytes of "a b".
        int comma = dataUri.indexOf(',', 5);
        if (comma == -1) {
            return false;
        }
        String header = dataUri.substring(5, comma);
        String payload = dataUri.substring(comma + 1);
        byte[] data;
        try {
            // Only a header ending exactly in ";base64" is base64-decoded. For other payloads,
            // URLDecoder also turns "+" into a space.
            data = header.endsWith(";base64") ? Base64.decode(payload, Base64.DEFAULT)
                    : URLDecoder.decode(payload, "UTF-8").getBytes(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
        // Try-with-resources closes the stream even when write fails. A file already at path is
        // overwritten.
        try (OutputStream out = new FileOutputStream(new File(path))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Asks for the file name of a download; OK hands the name to callback. */
    public static Dialog showSelectDialog(Activity activity, Drawable thumbnail, String fileName, String pageUrl, RenameCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rename, null);
        EditText name = view.findViewById(R.id.name);
        name.setText(fileName);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.download)
                .setView(view)
                .setPositiveButton(R.string.download, (dialog, which) -> {
                    // Trimmed input that is blank falls back to the suggested fileName, so
                    // clearing the field keeps the original name.
                    String text = name.getText().toString().trim();
                    callback.onRenamed(text.isEmpty() ? fileName : text);
                })
                .setNegativeButton(R.string.cancelButton, (dialog, which) -> dialog.dismiss());
        // The thumbnail is optional; without it the dialog has no icon.
        if (thumbnail != null) {
            builder.setIcon(thumbnail);
        }
        return builder.create();
    }

    /** A single-choice list; OK confirms the picked row through listener. */
    public static Dialog showListDialog(Activity activity, int titleRes, Drawable thumbnail, CharSequence[] items, ListDialogClickListener listener) {
        // Row 0 starts checked. The same listener receives row taps and all three buttons, telling
        // them apart by the which argument: a row index for rows, a DialogInterface button
        // constant for buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setSingleChoiceItems(items, 0, listener)
                .setPositiveButton(R.string.okButton, listener)
                .setNegativeButton(R.string.cancelButton, listener);
        if (thumbnail != null) {
            builder.setIcon(thumbnail);
        }
        return builder.create();
    }
}
