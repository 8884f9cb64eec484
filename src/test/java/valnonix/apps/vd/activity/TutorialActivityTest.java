/*
 * Opens the tutorial the way the menu does, through AppHelpers.openTutorial on a SettingsActivity,
 * then builds TutorialActivity from the intent that call started. Tests page through the slides
 * with the next and skip buttons and check the shown title and the flags in tutorialPrefs, which
 * setUp clears so they start unset.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppHelpers;
import app.storage.StorageRoots;
import app.support.SwitchHolder;
import helpers.AppUtils;
import valnonix.apps.vd.R;

/**
 * The tutorial as the main menu opens it: its slides, paging to Done, and Skip.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    TutorialActivity activity;

    @Before
    public void setUp() {
        AppStateReset.rebind();
        // initPreferences runs before tutorialPrefs is used here.
        AppUtils.initPreferences();
        AppUtils.tutorialPrefs.edit().clear().commit();
        SettingsActivity menuHost = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppHelpers.openTutorial(menuHost);
        Intent intent = shadowOf(menuHost).getNextStartedActivity();
        // The menu's intent must name TutorialActivity before it is used to build one.
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a page change from the last click has landed, then reads the title view of
     * the current slide.
     */
    String shownTitle() {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment slide = activity.currentSlide();
        return ((TextView) slide.requireView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void pagingThroughToDoneRecordsTheTutorialAsCompleted() {
        // Opening the tutorial already records it as started.
        assertTrue(AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_STARTED_KEY", false));
        // The slide count depends on the storage roots: 8 with two or more search roots, 7
        // otherwise.
        boolean storageChoice = ((StorageRoots) SwitchHolder.getInstance().target).searchRoots.size() >= 2;
        assertEquals(storageChoice ? 8 : 7, activity.slides.size());
        assertEquals(activity.getString(R.string.tutorialSlideWelcomeTitle), shownTitle());
        // size minus one clicks move from the first slide to the last; with 8 slides, 7 clicks
        // reach slide 8.
        for (int i = 1; i < activity.slides.size(); i++) {
            activity.nextButton.performClick();
        }
        assertEquals(activity.getString(R.string.tutorialSlideGoodByeTitle), shownTitle());
        assertFalse(activity.isFinishing());
        // One more click on the last slide finishes the activity and records completion.
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_COMPLETED_KEY", false));
        assertTrue(AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_BUTTON_DISMISSED_KEY", false));
    }

    @Test
    public void skipClosesWithoutMarkingItCompleted() {
        activity.nextButton.performClick();
        // One click on next leads from the welcome slide to the first how-to slide.
        assertEquals(activity.getString(R.string.tutorialSlideHowToUseTitle_1), shownTitle());
        activity.skipButton.performClick();
        assertTrue(activity.isFinishing());
        // Skipping closes the tutorial but leaves the completed flag unset.
        assertFalse(AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_COMPLETED_KEY", false));
    }
}
