/*
 * Drives AppUtils.showBottomSheet from a SettingsActivity and checks which of three prompt sheets
 * appears and what its buttons start and store. Each policy has a PromptState whose prefs are
 * seeded before the call with a positive-action count, and sometimes a last-shown time. The tests
 * then read the same prefs to see what the sheet wrote, and ask the policy's shouldShow whether it
 * is still due. Robolectric shadows supply the latest dialog and the next started activity.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialogs.AppShareDialogPolicy;
import dialogs.GoProDialogPolicy;
import dialogs.RateUsDialogPolicy;
import prompts.PromptState;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.AppStateReset;
import valnonix.apps.vd.activity.SettingsActivity;
import widgets.RatingBarView;

/**
 * The rate-us, app-share and go-pro bottom sheets: which one shows, and what each button does.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptSheetsTest {

    @Before
    public void setUp() {
        // Rebinds app state, then clears all three prompt stores so every test starts with no
        // counts, times or answers.
        AppStateReset.rebind();
        for (PromptState state : new PromptState[] {RateUsDialogPolicy.state, AppShareDialogPolicy.state, GoProDialogPolicy.state}) {
            // open is called before prefs is read, here and in prefsOf.
            state.open();
            ((SharedPreferences) state.prefs).edit().clear().commit();
        }
    }

    static SharedPreferences prefsOf(PromptState state) {
        state.open();
        return (SharedPreferences) state.prefs;
    }

    static BottomSheetDialog sheet() {
        // The sheet is shown through the main looper, so pending tasks run before the latest
        // dialog is looked up. The assertion fails if anything other than a bottom sheet was shown
        // last.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog);
        return (BottomSheetDialog) dialog;
    }

    static Activity host() {
        // setup() takes the activity through create, start and resume so it can host a dialog.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void rateUsShowsFirstWithItsFirstTitleAndAGoodRatingOpensTheStore() {
        // A count of 1 with no last-shown time makes rate-us show with its first-show title.
        prefsOf(RateUsDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 1).commit();
        Activity activity = host();
        AppUtils.showBottomSheet(activity, "");
        BottomSheetDialog sheet = sheet();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getString(R.string.rateUsDialogFirstShowTitle), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        // Showing the sheet records a last-shown time.
        assertTrue(prefsOf(RateUsDialogPolicy.state).contains("LAST_SHOWN_TIME_KEY"));
        ((RatingBarView) sheet.findViewById(R.id.ratingBar)).setRating(5f);
        // A 5-star rating with the positive button closes the sheet and records that a rating was
        // given. It also opens the store page for this package, after which the sheet is no longer
        // due.
        sheet.findViewById(R.id.positiveButton).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(prefsOf(RateUsDialogPolicy.state).getBoolean("WAS_RATING_GIVEN_KEY", false));
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(RateUsDialogPolicy.shouldShow());
    }

    @Test
    public void lowRatingLeadsToFeedbackAndNeverStopsTheSheet() {
        // With a stored last-shown time, the sheet shows its regular title instead of the
        // first-show one.
        prefsOf(RateUsDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 1).putLong("LAST_SHOWN_TIME_KEY", 1L).commit();
        Activity activity = host();
        AppUtils.showBottomSheet(activity, "https://example.com/page");
        BottomSheetDialog sheet = sheet();
        assertEquals(activity.getString(R.string.rateUsDialogTitle), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        ((RatingBarView) sheet.findViewById(R.id.ratingBar)).setRating(2f);
        sheet.findViewById(R.id.positiveButton).performClick();
        // A 2-star rating opens FeedBackActivity instead of the store, passing the page address
        // given to showBottomSheet, and records no rating.
        Intent feedback = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(valnonix.apps.vd.activity.FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("https://example.com/page", feedback.getStringExtra("current_page_url"));
        assertFalse(prefsOf(RateUsDialogPolicy.state).getBoolean("WAS_RATING_GIVEN_KEY", false));

        // Resetting the last-shown time to 1 lets the sheet show a second time within this test.
        prefsOf(RateUsDialogPolicy.state).edit().putLong("LAST_SHOWN_TIME_KEY", 1L).commit();
        AppUtils.showBottomSheet(activity, "");
        // The never button alone is enough to make the sheet no longer due.
        sheet().findViewById(R.id.neverButton).performClick();
        assertFalse(RateUsDialogPolicy.shouldShow());
    }

    @Test
    public void appShareSheetSharesTheApp() {
        // A count of 5 makes the app-share sheet show, and showing it resets that count to 0.
        prefsOf(AppShareDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 5).commit();
        Activity activity = host();
        AppUtils.showBottomSheet(activity, "");
        BottomSheetDialog sheet = sheet();
        assertEquals(activity.getString(R.string.appShareDialogTitle), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals(0, prefsOf(AppShareDialogPolicy.state).getInt("POSITIVE_ACTION_COUNT_KEY", -1));
        sheet.findViewById(R.id.positiveButton).performClick();
        assertFalse(sheet.isShowing());
        // The positive button starts a chooser that wraps a SEND intent carrying share text.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(AppShareDialogPolicy.shouldShow());
    }

    @Test
    public void goProSheetOpensTheProListingAndLaterCloses() {
        // Go-pro is seeded with a count of 3 and a last-shown time.
        prefsOf(GoProDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 3).putLong("LAST_SHOWN_TIME_KEY", 1L).commit();
        Activity activity = host();
        AppUtils.showBottomSheet(activity, "");
        BottomSheetDialog sheet = sheet();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.positiveButton).performClick();
        assertFalse(sheet.isShowing());
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Only the start of the store link is checked, and it names the pro package.
        assertTrue(market.getDataString().startsWith("market://details?id=valnonix.apps.vd.pro"));

        // The last-shown time is reset so the sheet shows again to test the later button.
        prefsOf(GoProDialogPolicy.state).edit().putLong("LAST_SHOWN_TIME_KEY", 1L).commit();
        AppUtils.showBottomSheet(activity, "");
        BottomSheetDialog again = sheet();
        // Later closes the sheet and leaves it not due.
        again.findViewById(R.id.laterButton).performClick();
        assertFalse(again.isShowing());
        assertFalse(GoProDialogPolicy.shouldShow());
    }

    @Test
    public void onlyOneSheetShowsAndRateUsComesFirst() {
        // Both rate-us and app-share are eligible. The rating bar shows rate-us was chosen, and
        // app-share's count stays at 5 because its sheet never showed.
        prefsOf(RateUsDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 1).commit();
        prefsOf(AppShareDialogPolicy.state).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 5).commit();
        Activity activity = host();
        AppUtils.showBottomSheet(activity, "");
        assertNotNull(sheet().findViewById(R.id.ratingBar));
        assertEquals(5, prefsOf(AppShareDialogPolicy.state).getInt("POSITIVE_ACTION_COUNT_KEY", -1));
    }
}
