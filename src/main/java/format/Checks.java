package format;

import android.text.format.Formatter;

import app.helpers.AppHelpers;

public final class Checks {
    /** A byte count for display, such as "1.5 GB". */
    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(AppHelpers.application, bytes);
    }
}
