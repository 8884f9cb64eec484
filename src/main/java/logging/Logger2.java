/*
 * Writes errors and usage records to the Android log under one tag. Error and exception methods
 * always log, at warn or error level. Usage methods first ask isStatisticsAllowed, which caches
 * the consent answer in statisticsAllowed until preferenceListener clears it on a change to either
 * consent key. The listener has effect only once it is registered on the preferences that hold
 * those keys. URLs, hosts and messages are cut to 100 characters by toLoggable before they are
 * written.
 */
package logging;

import android.content.SharedPreferences;
import android.util.Log;

import helpers.AppUtils;

/**
 * The app's error and usage log. Errors are always written; usage records (screens, visited
 * hosts, events) only while the user allows statistics, which preferenceListener keeps current.
 */
public final class Logger2 {
    public static final String TAG = "VideoDownloader";
    /** Longest value kept for a usage record, as analytics parameters are capped at 100 chars. */
    public static final int MAX_VALUE_LENGTH = 100;

    /**
     * Null means unknown, so the next isStatisticsAllowed call reads the consent again; volatile
     * so a value stored on one thread is seen on others.
     */
    public static volatile Boolean statisticsAllowed;

    /**
     * Clears the cache instead of reading the new value, so the read happens lazily on the next
     * record; a null key counts as a change to either key.
     */
    public static final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        if (key == null || key.equals("userConsentSettingsAllowStatistics") || key.equals("currentAcceptedPolicyVersion")) {
            statisticsAllowed = null;
        }
    };

    private Logger2() {
    }

    public static boolean isStatisticsAllowed() {
        Boolean allowed = statisticsAllowed;
        if (allowed == null) {
            // A failure returns false without caching anything, so later calls try again instead
            // of staying off.
            try {
                allowed = AppUtils.hasAcceptedStatisticsConsent();
            } catch (RuntimeException e) {
                // preferences not ready yet: record nothing
                return false;
            }
            statisticsAllowed = allowed;
        }
        return allowed;
    }

    public static void log(Throwable throwable) {
        // Logged whatever the consent, at warn level with its stack trace.
        Log.w(TAG, throwable);
    }

    public static void log(String message) {
        if (isStatisticsAllowed()) {
            // A 250-character message keeps only its first 100 characters.
            Log.i(TAG, toLoggable(message));
        }
    }

    /**
     * The exception and error variants both log at error level and differ only in their leading
     * text; the url forms append the URL uncut.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void logException(Throwable throwable, String url) {
        Log.e(TAG, "exception at " + url, throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public static void logError(Throwable throwable, String url) {
        Log.e(TAG, "error at " + url, throwable);
    }

    /**
     * This and the next four methods only forward their arguments to logError or logException.
     */
    public static void error(Throwable throwable) {
        logError(throwable);
    }

    public static void report(Throwable throwable) {
        logException(throwable);
    }

    public static void logUrlError(Throwable throwable, String url) {
        logError(throwable, url);
    }

    public static void logErrorWithUrl(Throwable throwable, String url) {
        logError(throwable, url);
    }

    public static void logExceptionFor(Throwable throwable, String url) {
        logException(throwable, url);
    }

    public static void logWithValue(Throwable throwable, String value) {
        Log.w(TAG, "value: " + value, throwable);
    }

    public static void logWithContext(Throwable throwable, String context) {
        Log.w(TAG, "while handling " + context, throwable);
    }

    /**
     * Only the URL is cut; the event name is written whole.
     */
    public static void logEvent(String event, String url, boolean dynamic) {
        if (isStatisticsAllowed()) {
            Log.i(TAG, event + " dynamic=" + dynamic + " url=" + toLoggable(url));
        }
    }

    public static void logScreen(String screen) {
        if (isStatisticsAllowed()) {
            // Screen names are written uncut.
            Log.i(TAG, "screen " + screen);
        }
    }

    public static void screen(String screen) {
        logScreen(screen);
    }

    public static void logDomain(String host) {
        if (isStatisticsAllowed()) {
            Log.i(TAG, "domain " + toLoggable(host));
        }
    }

    public static void logUrl(String url) {
        if (isStatisticsAllowed()) {
            Log.i(TAG, "url " + toLoggable(url));
        }
    }

    public static void record(String url) {
        logUrl(url);
    }

    public static void logInfo(String url) {
        if (isStatisticsAllowed()) {
            Log.i(TAG, "page " + toLoggable(url));
        }
    }

    public static void logMessage(String message) {
        if (isStatisticsAllowed()) {
            Log.i(TAG, "message " + toLoggable(message));
        }
    }

    /** Null becomes "", and anything longer than MAX_VALUE_LENGTH is cut to that length. */
    public static String toLoggable(String value) {
        // A null value becomes "" rather than "null".
        if (value == null) {
            return "";
        }
        // A 100-character value is kept whole; 101 characters lose the last one.
        return value.length() > MAX_VALUE_LENGTH ? value.substring(0, MAX_VALUE_LENGTH) : value;
    }

    /** Collapses whitespace and lower-cases a search query before it is cut to size. */
    public static String sanitizeForAnalytics(String query) {
        if (query == null) {
            return "";
        }
        // "  Funny   CATS\tclips " becomes "funny cats clips"; Locale.ROOT keeps the lower-casing
        // independent of the device language.
        return toLoggable(query.trim().replaceAll("\\s+", " ").toLowerCase(java.util.Locale.ROOT));
    }
}
