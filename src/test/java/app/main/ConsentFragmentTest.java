/*
 * Drives the start of a fresh install through StartScreen and checks what the privacy consent
 * decides: the stored policy version picks whether the consent screen comes first, accepting it
 * writes the version and ad settings, and the consent status later read by ConsentListener
 * switches the ads and the downloads list. The ads and consent singletons live in statics, so each
 * test is followed by StartScreen.forget.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdsManager;
import app.files.ShadowServiceWorkerController;
import app.consent2.ConsentInformation;
import app.files.DownloadsFragment;
import callbacks.ConsentListener;
import privacy.ConsentManager;
import valnonix.apps.vd.R;

/** The consent screen that a new install shows before the main view, and the ad consent after it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class ConsentFragmentTest {

    @After
    public void freshProcessState() {
        // Without this, the AdsManager and ConsentManager of one test would carry their state into
        // the next.
        StartScreen.forget();
    }

    @Test
    public void acceptStoresPolicyAndShowsMainView() {
        // -1 stores no accepted version, as on a first start, so the consent screen is shown
        // instead of the main view.
        StartScreen screen = new StartScreen(-1, null);
        assertTrue(screen.activity.contentFragment instanceof ConsentFragment);
        screen.activity.findViewById(R.id.consentAcceptButton).performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.activity);
        // Accepting writes version 2; the second test relies on this number, as a stored 1 counts
        // as older and is asked again.
        assertEquals(2, prefs.getInt("currentAcceptedPolicyVersion", 0));
        assertTrue(prefs.getBoolean("userConsentSettingsPersonalizeAds", false));
        MainContentFragment main = screen.main();
        assertEquals(main.browserView.getViewRoot(), screen.shownRoot());
        assertEquals(screen.activity.getString(R.string.initEntryBrowser), screen.menuEntries().get(0));
        // The consent request answered "not required" while the screen was up: the ads start.
        assertTrue(AdsManager.getInstance().adsEnabled);
    }

    @Test
    public void olderPolicyAsksAgainAndExitOrBackLeave() {
        // A stored 1 is below the version the app asks for, so the consent screen returns.
        StartScreen screen = new StartScreen(1, null);
        assertTrue(screen.activity.contentFragment instanceof ConsentFragment);
        screen.activity.onBackPressed();
        assertTrue(screen.activity.isFinishing());

        StartScreen again = new StartScreen(1, null);
        again.activity.findViewById(R.id.consentExitButton).performClick();
        assertTrue(again.activity.isFinishing());
        // Leaving through exit writes nothing, so the old version 1 is still stored.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(again.activity).getInt("currentAcceptedPolicyVersion", 0));
    }

    @Test
    public void adsWaitForConsentAndThenRebuildTheDownloadsList() {
        StartScreen screen = new StartScreen(2, null);
        MainContentFragment main = screen.main();
        AdsManager ads = AdsManager.getInstance();
        // Both flags are reset so the ads start only from the consent answers that follow, not
        // from state left by the start.
        ads.adsEnabled = false;
        ads.initStarted = false;
        screen.tapMenuEntry(R.string.initEntryDownloads);
        DownloadsFragment downloads = (DownloadsFragment) main.downloadView.content;
        // Counted before consent, so the single ad row added later shows as rows plus one.
        int rows = downloads.adapter.getItemCount();

        // An update that says consent is required but not given: the ads wait, and so does the view.
        ConsentManager consent = ConsentManager.getInstance();
        SharedPreferences status = ((ConsentInformation) consent.consentInformation).store.preferences;
        // Status 2 is the case the test treats as required but not given; the listener must stay
        // registered to hear a later answer.
        status.edit().putInt("consent_status", 2).commit();
        consent.infoListeners.add(main.receiverManager);
        new ConsentListener(consent, 10, screen.activity).run();
        assertFalse(ads.adsEnabled);
        assertTrue(consent.infoListeners.contains(main.receiverManager));

        // Consent obtained: the ads start and the downloads list gets its ad row.
        status.edit().putInt("consent_status", 3).commit();
        // Status 3 is consent obtained: the ads start, main.receiverManager is removed from the
        // listeners, and after the looper runs the list has one more row.
        new ConsentListener(consent, 10, screen.activity).run();
        ShadowLooper.idleMainLooper();
        assertTrue(ads.adsEnabled);
        assertFalse(consent.infoListeners.contains(main.receiverManager));
        assertEquals(rows + 1, downloads.adapter.getItemCount());
    }
}
