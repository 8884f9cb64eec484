package app.files;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.main.AppMainFragment;
import app.main.MainContentFragment;
import app.tabs.FindableTab;
import valnonix.apps.vd.activity.MasterActivity;

/** Starts MasterActivity as an installed app with the policy accepted and finds its browser. */
final class BrowserScreen {
    final MasterActivity activity;
    final BrowserViewContainer browser;

    BrowserScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("currentAcceptedPolicyVersion", 2).commit();
        // the app keeps the preferences it opened first for the whole process
        ((android.content.SharedPreferences) settings.AppSettings.appTheme.target).edit()
                .putInt("currentAcceptedPolicyVersion", 2).commit();
        activity = Robolectric.buildActivity(MasterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BrowserViewContainer found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMainFragment) {
                found = ((AppMainFragment) f).browserContainer;
            } else if (f instanceof MainContentFragment) {
                found = (BrowserViewContainer) ((MainContentFragment) f).browserView.content;
            }
        }
        browser = found;
    }

    FindableTab tab() {
        return browser.tabManager.getActiveTab();
    }

    String lastLoaded() {
        WebView view = tab().getWebView();
        return Shadows.shadowOf(view).getLastLoadedUrl();
    }

    /** The URL field on screen: the aux view's own on a start or blocked page, else the toolbar's. */
    android.widget.EditText urlField() {
        return tab().getBrowserAuxView() != null ? tab().getBrowserAuxView().urlEdit : tab().urlEdit;
    }

    /** Types text into the URL field on screen and presses Go. */
    void submit(String text) {
        urlField().setText(text);
        urlField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
    }
}
