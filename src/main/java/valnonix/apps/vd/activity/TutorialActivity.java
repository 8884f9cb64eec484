/*
 * Runs the tutorial as an AppIntro2 slide sequence: a welcome slide, five how-to slides, an
 * optional storage permission slide, an optional storage choice slide and a goodbye slide.
 * TutorialTracker is marked started during onCreate and completed only when Done is pressed; Skip
 * just finishes the activity. A granted 501 permission result asks each tutorial slide still held
 * by the fragment manager to release its resources. The activity stays registered on BusRegistry
 * from onCreate until onDestroy.
 */
package valnonix.apps.vd.activity;

import app.analytics.dispatch.EventDispatcher;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import h0.h_2;

import app.helpers.AppHelpers;

import app.support.SwitchHolder;

import java.util.List;

import bus.BusRegistry;

import valnonix.apps.vd.R;

import onboarding.TutorialTracker;

import app.storage.StorageRoots;

import app.tutorial.PlainTutorialSlideFragment;
import app.tutorial.TutorialSlideFragment;

import app.main.StorageFragment;

public class TutorialActivity extends com.github.appintro.AppIntro2 {

    public static final int defaultRequestCode = 0;

    /**
     * Wraps the base onCreate with the status bar and tracker setup. onCreate calls it first, so
     * the base class is set up before any slide is added.
     */
    public final void initialize(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBar(true);
        TutorialTracker.instance.markStarted();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initialize(savedInstanceState);

        BusRegistry.register(this);

        final String classTag = "TutorialActivity";

        // Indicator colors are read from the theme's secondary and secondary-variant attributes.
        setIndicatorColor(AppHelpers.getRequiredThemeAttribute(R.attr.colorSecondary, this, classTag), AppHelpers.getRequiredThemeAttribute(R.attr.colorSecondaryVariant, this, classTag));

        // The welcome and goodbye slides pass a themed icon color and true. The five how-to slides
        // pass null and false and use their framed drawables as they are.
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideWelcomeTitle, R.string.tutorialSlideWelcomeDescription, R.drawable.ic_help_outline_black_24dp, AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnBackground, this, classTag), true));

        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_1, R.string.tutorialSlideHowToUseDescription_1, R.drawable.tutorial_how_to_use_1_with_frame, null, false));
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_2, R.string.tutorialSlideHowToUseDescription_2, R.drawable.tutorial_how_to_use_2_with_frame, null, false));
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_3, R.string.tutorialSlideHowToUseDescription_3, R.drawable.tutorial_how_to_use_3_with_frame, null, false));
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_4, R.string.tutorialSlideHowToUseDescription_4, R.drawable.tutorial_how_to_use_4_with_frame, null, false));
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_5, R.string.tutorialSlideHowToUseDescription_5, R.drawable.tutorial_how_to_use_5_with_frame, null, false));

        // The permission slide is added only below API 30, and only when the h_2.a result for
        // WRITE_EXTERNAL_STORAGE is not PERMISSION_GRANTED. On API 30 and later it never appears.
        if (Build.VERSION.SDK_INT < 30 && h_2.a(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Fragment storagePermissionRequestSlide = PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideStoragePermissionRequestTitle, R.string.tutorialSlideStoragePermissionRequestDescription, R.drawable.ic_storage_black_24dp, AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnBackground, this, classTag), true);

            Bundle args = storagePermissionRequestSlide.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putBoolean("requestStoragePerm", true);

            addSlide(storagePermissionRequestSlide);
        }

        // The storage choice slide appears only when StorageRoots lists at least two search roots,
        // so there is more than one to pick. It is a StorageFragment built with the same kind of
        // arguments through TutorialSlideFragment.createArguments.
        if (((StorageRoots) SwitchHolder.getInstance().target).searchRoots.size() >= 2) {
            int iconColor = AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnBackground, this, classTag);
            Fragment fragment = new StorageFragment();
            fragment.setArguments(TutorialSlideFragment.createArguments(R.string.tutorialSlideSelectStorageTitle, R.string.tutorialSlideSelectStorageDescription, R.drawable.ic_sd_card_black_24dp, iconColor, true));
            addSlide(fragment);
        }

        // The goodbye slide is always added last, after any optional slides.
        addSlide(PlainTutorialSlideFragment.newInstance(R.string.tutorialSlideGoodByeTitle, R.string.tutorialSlideGoodByeDescription, R.drawable.ic_smiley_face_black_24dp, AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnBackground, this, classTag), true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Undoes the BusRegistry registration made in onCreate.
        BusRegistry.unregister(this);
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Only Done marks the tutorial completed. onSkipPressed finishes without calling
        // markCompleted, so a skipped tutorial stays marked as started only.
        TutorialTracker.instance.markCompleted();

        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        getApplicationContext();
        // Only code 501 with a first result of PERMISSION_GRANTED, which is 0, triggers cleanup. A
        // denial or an empty result array changes nothing.
        if (requestCode == 501) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // Every TutorialSlideFragment the fragment manager currently holds is released,
                // not just the visible one; other fragment types are skipped.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof TutorialSlideFragment) {
                        ((TutorialSlideFragment) fragment).releaseResources();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so each return to the tutorial is logged again.
        logging.Logger2.logScreen("tutorial");
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        finish();
    }
}
