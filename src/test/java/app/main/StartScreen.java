package app.main;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsManager;
import app.ads3.ObjectAdapter;
import app.helpers.AppHelpers;
import settings.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Starts MasterActivity as the launcher does, on a fresh install: Robolectric keeps the statics
 * that the app sets once per process, so they are pointed at this test's application first.
 */
public final class StartScreen {
    public final ActivityController<MasterActivity> controller;
    public final MasterActivity activity;

    /**
     * policyVersion: the accepted policy version stored before the start, or -1 for none; flags:
     * boolean settings stored as true.
     */
    public StartScreen(int policyVersion, Intent intent, String... flags) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AppHelpers.application = app;
        AppHelpers.preferences = prefs;
        AppSettings.appTheme.target = prefs;
        forget();
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (policyVersion >= 0) {
            editor.putInt("currentAcceptedPolicyVersion", policyVersion);
        }
        for (String flag : flags) {
            editor.putBoolean(flag, true);
        }
        editor.commit();
        controller = Robolectric.buildActivity(MasterActivity.class,
                intent != null ? intent : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Drops the ads, consent and saved-view state that one process keeps for all its screens. */
    public static void forget() {
        AdsManager.instance = null;
        privacy.ConsentManager.instance = null;
        ObjectAdapter.instance = null;
    }

    public MainContentFragment main() {
        return (MainContentFragment) activity.contentFragment;
    }

    /** The texts of the main menu's entries in the start drawer, in their order. */
    public List<String> menuEntries() {
        RecyclerView list = activity.startDrawerContent.findViewById(R.id.mainMenuList);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    /** Taps the main menu entry with this text, as a user in the open start drawer would. */
    public void tapMenuEntry(int textRes) {
        activity.setStartDrawerOpen(false);
        String text = activity.getString(textRes);
        RecyclerView list = activity.startDrawerContent.findViewById(R.id.mainMenuList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(text)) {
                row.performClick();
                settleDrawers();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /** Runs the drawers' animations out, as the frames drawn over a second would. */
    public void settleDrawers() {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.drawerLayout.computeScroll();
        }
    }

    /** The root view shown in the content frame (one slot's root at a time). */
    public View shownRoot() {
        ViewGroup frame = activity.findViewById(R.id.contentFrame);
        return frame.getChildCount() == 1 ? frame.getChildAt(0) : null;
    }
}
