/*
 * Drives SettingsActivity under Robolectric as a user would: it finds preferences in the fragment
 * held by settingsContentFrame, clicks or sets them, and checks stored values, night mode, started
 * services and activities, dialogs and the open browser page. setUp resets shared state through
 * AppStateReset.rebind, drops the history singleton and clears the download rows, then builds a
 * fresh activity. The screen helper idles the main looper before it looks up the fragment, because
 * a click that opens a nested screen swaps the fragment in later, on the looper. Service starts
 * pile up in the shadow application, and nextSettingsIndication drains them in order.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.files.BrowserViewContainer;
import app.files.ShadowServiceWorkerController;
import app.main.MainContentFragment;
import app.records.HistoryEntry;
import app.store.HistoryRepository;
import downloads.DownloadRepository;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForFiltersActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;
import model.DownloadItem;
import valnonix.apps.vd.R;

/**
 * The settings screen as the user works it: theme and night mode, the storage choice, browser
 * options, download limits and notifications, consent, and the nested screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The preferences returned by rebind, where tests check what a setting stored.
     */
    SharedPreferences prefs;
    Application app;
    SettingsActivity activity;

    @Before
    public void setUp() {
        // Rebinding comes before the activity is built, so the settings screen reads the reset
        // preferences.
        prefs = AppStateReset.rebind();
        app = RuntimeEnvironment.getApplication();
        // Clears the static instance so history entries added by an earlier test aren't carried
        // over.
        HistoryRepository.instance = null;
        // downloadFolderIsLockedWhileDownloadsExist adds a row; without clearing it, the storage
        // choice in other tests would see a download and behave as locked.
        DownloadRepository.getInstance().rows.clear();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Returns whichever SettingsFragment is in the frame right now, the top screen or a nested
     * one, after idling so that any pending fragment swap has landed.
     */
    static SettingsActivity.SettingsFragment screen(SettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
    }

    static SettingsActivity.SettingsFragment open(SettingsActivity activity, String key) {
        // The click goes to the current screen, and the screen read next is the one that replaced
        // it.
        screen(activity).findPreference(key).performClick();
        SettingsActivity.SettingsFragment nested = screen(activity);
        // A matching key shows the click really swapped in the nested screen and didn't leave the
        // old one in place.
        assertEquals(key, nested.getPreferenceScreen().getKey());
        return nested;
    }

    /** What the list dialog does with a picked entry. */
    static void choose(ListPreference preference, String value) {
        // The change listener may refuse the value; only when it returns true is the value stored,
        // so tests run the same listener path as the real dialog without showing it.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    /** The action of the next service start that carries one of the settings indications. */
    String nextSettingsIndication() {
        // Each call consumes started services up to and including the first match, skipping
        // intents with no action or another action; it returns null once the queue is empty, so a
        // second call only sees later starts.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getAction() != null && intent.getAction().endsWith("_NEW_SETTINGS_IND")) {
                return intent.getAction();
            }
        }
        return null;
    }

    @Test
    public void themeChoiceSetsNightModeAndSummary() {
        ListPreference theme = screen(activity).findPreference("appTheme");
        choose(theme, "DARK");
        // The listener run by choose sets the default night mode; DARK maps to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("DARK", prefs.getString("appTheme", null));
        // The summary for DARK is the entry at index 2, which holds only while DARK stays third in
        // the entry list.
        assertEquals(theme.getEntries()[2], theme.getSummary());
        choose(theme, "LIGHT");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        choose(theme, "SYSTEM");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    @Config(shadows = ShadowServiceWorkerController.class)
    public void themeChoiceDarkensTheOpenPage() {
        // A MasterActivity gives an open tab whose WebView settings the theme choice must reach.
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        WebView page = ((BrowserViewContainer) ((MainContentFragment) master.contentFragment).browserView.content).tabManager.currentTab().getWebView();
        choose(screen(activity).findPreference("appTheme"), "DARK");
        // Comparing with Boolean.TRUE makes a missing darkening entry (null) fail as well as
        // false.
        assertEquals(Boolean.TRUE, SupportLibReflectionUtil.darkening.get(page.getSettings()));
    }

    /** Settings and the three ad-block screens show their title in an action bar above the content; its up button closes them. */
    @Test
    public void settingsScreensShowTheirTitleAboveTheContentAndUpCloses() {
        // The screens and titles arrays are paired by index, so both must keep the same order and
        // length.
        Class<?>[] screens = {SettingsActivity.class, AdBlockSettingsActivity.class, AdBlockSettingsForFiltersActivity.class, AdBlockSettingsForWhiteListActivity.class};
        String[] titles = {"Settings", "Ad blocking", "Filter lists", "Allowed sites"};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass narrows each Class to an Activity type so buildActivity accepts it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
            assertTrue(bar.isShown());
            assertEquals(titles[i], String.valueOf(bar.getTitle()));
            int[] barAt = new int[2], contentAt = new int[2];
            bar.getLocationOnScreen(barAt);
            screen.findViewById(android.R.id.content).getLocationOnScreen(contentAt);
            // The content's top must sit at or below the bar's bottom edge, that is, the bar
            // doesn't cover the content.
            assertTrue(contentAt[1] >= barAt[1] + bar.getHeight());
            // The up button is found as the toolbar's ImageButton child; clicking it must finish
            // the screen.
            for (int c = 0; c < bar.getChildCount(); c++) {
                if (bar.getChildAt(c) instanceof ImageButton) {
                    bar.getChildAt(c).performClick();
                }
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    @Config(shadows = ShadowServiceWorkerController.class)
    public void darkenSwitchDarkensTheOpenPageAndNewTabs() {
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class).setup().get();
        BrowserViewContainer browser = (BrowserViewContainer) ((MainContentFragment) master.contentFragment).browserView.content;
        WebView page = browser.tabManager.currentTab().getWebView();
        SwitchPreference darken = screen(activity).findPreference("webContentDarkening");
        // performClick flips the switch and runs its change listener, as a tap would.
        darken.performClick();
        assertTrue(darken.isChecked());
        assertEquals(Boolean.TRUE, SupportLibReflectionUtil.darkening.get(page.getSettings()));
        // A tab added after the switch changed must pick up darkening too, not only the page
        // already open.
        assertTrue(browser.h(R.id.addTab));
        assertEquals(Boolean.TRUE, SupportLibReflectionUtil.darkening.get(browser.tabManager.currentTab().getWebView().getSettings()));
    }

    @Test
    public void downloadFolderOpensTheStorageChoice() {
        Preference folder = screen(activity).findPreference("downloadDirectoryRoot");
        // The summary shows the current download directory from AppSettings.
        assertEquals(settings.AppSettings.getDownloadDirectory(), folder.getSummary().toString());
        folder.performClick();
        // Idling lets the click's dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView roots = dialog.getListView();
        // At least one storage root must be offered to pick from.
        assertTrue(roots.getAdapter().getCount() >= 1);
    }

    @Test
    public void downloadFolderIsLockedWhileDownloadsExist() {
        // One row in the repository, even a default DownloadItem, is enough to lock the folder
        // choice.
        DownloadRepository.getInstance().rows.put(1L, new DownloadItem());
        screen(activity).findPreference("downloadDirectoryRoot").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Instead of the list of roots, the dialog shows the cannot-change message.
        assertEquals(activity.getString(R.string.cantChangeStorageDialogSummary),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void searchEngineChoiceShowsItsName() {
        ListPreference engine = screen(activity).findPreference("browserSearchEngine");
        // The names and values arrays run in parallel, so picking value 2 must show name 2 as the
        // summary.
        String[] names = activity.getResources().getStringArray(R.array.browserSearchEngineValueNames);
        String[] values = activity.getResources().getStringArray(R.array.browserSearchEngineValues);
        choose(engine, values[2]);
        assertEquals(names[2], engine.getSummary().toString());
        assertEquals(values[2], prefs.getString("browserSearchEngine", null));
    }

    @Test
    public void smallerHistorySizeDropsTheOldestVisits() {
        HistoryRepository history = HistoryRepository.getInstance();
        // Four entries with times 1000 to 4000 and names page1 to page4, so page4 is the newest.
        for (int i = 1; i <= 4; i++) {
            history.list.entries.add(new HistoryEntry(i, i * 1000L, "page" + i, "https://example.com/" + i));
        }
        ((EditTextPreference) screen(activity).findPreference("browserHistorySize")).setText("2");
        assertEquals(2, history.config.maxSize);
        assertEquals(2, history.getAll().size());
        // With a limit of 2, page1 and page2 are dropped and the rest come newest first: page4
        // (time 4000), then page3.
        assertEquals("page4", history.getAll().get(0).name);
        assertEquals("page3", history.getAll().get(1).name);
    }

    @Test
    public void downloadLimitsAndNotificationsReachTheDownloadService() {
        // Clearing first keeps services started while the activity was built from matching below.
        shadowOf(app).clearStartedServices();
        ((EditTextPreference) screen(activity).findPreference("downloadBatteryThreshold")).setText("45");
        // A battery threshold of 45 must send the battery indication to the download service.
        assertEquals("DOWNLOAD_BATTERY_NEW_SETTINGS_IND", nextSettingsIndication());
        ListPreference network = screen(activity).findPreference("downloadInterface");
        // Picks the second entry value so that each network choice reaches the service.
        choose(network, network.getEntryValues()[1].toString());
        assertEquals("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", nextSettingsIndication());

        // The finish-notification switch is on the nested notification screen, so it is opened
        // first.
        SwitchPreference finish = open(activity, "downloadNotificationSettings").findPreference("downloadShowFinishNotification");
        finish.performClick();
        assertEquals("DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND", nextSettingsIndication());
    }

    @Test
    public void downloadOverDefaultsToWifiOnlyAsTheDownloadsRead() {
        // The click opens the list dialog with the current value checked.
        screen(activity).findPreference("downloadInterface").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // With reset preferences the checked entry reads Wi-Fi only.
        assertEquals("Wi-Fi only", choices.getItemAtPosition(choices.getCheckedItemPosition()).toString());
        assertEquals(1, com.google.android.gms.internal.measurement.i2_2.E(prefs.getString("downloadInterface", "")));
    }

    @Test
    public void nestedScreensOpenAndBackReturnsToTheTop() {
        // Opens the nested gesture screen through the top screen's item.
        SettingsActivity.SettingsFragment gestures = open(activity, "gestureSettings");
        SwitchPreference swipe = gestures.findPreference("gestureDrawerSwipeEnabled");
        boolean before = swipe.isChecked();
        swipe.performClick();
        // Passing before as the default makes a value that was never stored fail the check.
        assertEquals(!before, prefs.getBoolean("gestureDrawerSwipeEnabled", before));
        // Back pops the nested screen; the top screen's preference screen has no key, hence the
        // null.
        activity.onBackPressed();
        assertNull(screen(activity).getPreferenceScreen().getKey());
        // Opening a second nested screen after going back shows that navigation still works.
        assertNotNull(open(activity, "pinLockSettings").findPreference("pinLockEnable"));
    }

    @Test
    public void systemNotificationSettingsOpenForTheApp() {
        // This item opens the system notification settings rather than a nested screen.
        screen(activity).findPreference("downloadNotificationSettings26").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void changeConsentShowsOnceConsentWasObtained() {
        Preference change = screen(activity).findPreference("userConsentSettingsChangeConsent");
        privacy.ConsentManager manager = privacy.ConsentManager.getInstance();
        // commit writes the consent status synchronously, before the ConsentInformation below is
        // built from the application.
        app.getSharedPreferences("consent_information", 0).edit().putInt("consent_status", 3).commit();
        manager.consentInformation = new app.consent2.ConsentInformation(null, app);
        // Running the listener directly applies the consent result to the open settings screen.
        new callbacks.ConsentListener(manager, 10, activity).run();
        // The change-consent item shows only once consent was obtained, as set up above.
        assertTrue(change.isVisible());
        assertTrue(screen(activity).findPreference("userConsentSettingsAllowStatistics").isVisible());
        // Personalized ads are a choice of the pro edition only.
        assertFalse(screen(activity).findPreference("userConsentSettingsPersonalizeAds").isVisible());
    }

    @Test
    public void feedbackStartsWithAProblemTypeAndSendsSomethingElseWithoutAUrl() {
        screen(activity).findPreference("sendFeedBack").performClick();
        // The activity is built from the started intent, so it gets whatever extras the settings
        // screen put in.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The first problem type is selected when the form opens.
        assertTrue(((android.widget.RadioButton) feedback.findViewById(R.id.feedbackVideoNotDetected)).isChecked());
        feedback.findViewById(R.id.feedbackOtherProblem).performClick();
        ((TextView) feedback.findViewById(R.id.message)).setText("Something else");
        feedback.findViewById(R.id.feedbackSendButton).performClick();
        // A problem of another kind is sent without a URL, so the URL field shows no error.
        assertNull(feedback.urlInputLayout.getError());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void consentUpdateWhileANestedScreenIsOpenKeepsTheScreen() {
        open(activity, "pinLockSettings");
        privacy.ConsentManager manager = privacy.ConsentManager.getInstance();
        // Unlike the change-consent test, no consent status is stored before this update.
        manager.consentInformation = new app.consent2.ConsentInformation(null, app);
        new callbacks.ConsentListener(manager, 10, activity).run();
        // The update must leave the open nested screen in place and not rebuild the top screen.
        assertEquals("pinLockSettings", screen(activity).getPreferenceScreen().getKey());
    }

    @Test
    public void topScreenEntriesOpenWhatTheyName() {
        SettingsActivity.SettingsFragment top = screen(activity);
        // Each click's started activity is read right away, because the shadow hands them out in
        // start order.
        top.findPreference("sendFeedBack").performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        top.findPreference("browserAdBlockSettings").performClick();
        assertEquals(valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        top.findPreference("removeAds").performClick();
        // Remove-ads opens the store page of the pro package.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id=valnonix.apps.vd.pro"));

        // The import item first asks, in a dialog, whether to move files from the old folder.
        top.findPreference("importDownloadDirectory").performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Files were found in the old folder vd. Move them to the new storage?",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        // Confirming starts a folder picker for a result; idling lets that start happen before it
        // is read.
        info.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", picker.intent.getAction());
        // The picker comes back to the activity under request code 10101.
        assertEquals(10101, picker.requestCode);
    }
}
