/*
 * Receives the local SHOW_WEB_BROWSER_MSG broadcast and loads its URL_PARAM in the hosting
 * fragment's browser. The mode chosen by the creator fixes both the fragment type and the
 * behaviour. Mode 0 expects AppMainFragment and its browserContainer; any other mode expects
 * MainContentFragment and its browser slot.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.files.BrowserViewContainer;
import utils.AppUtils;

public final class WebBrowserUrlReceiver extends BroadcastReceiver {

    public static final int TAB_MODE_DEFAULT = 0;
    /**
     * Must match the fragment type, because updateUrl and openBrowser cast the fragment according
     * to this value.
     */
    public final int mode;
    public final Fragment fragment;

    public WebBrowserUrlReceiver(final Fragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context ctx, final Intent mIntent) {
        if ("SHOW_WEB_BROWSER_MSG".equals(mIntent.getAction())) {
            // The browser is brought forward before the URL is validated, so in mode 1 even a
            // message without a usable URL switches views; a missing URL_PARAM gives an empty
            // string.
            openBrowser();

            String url = "";
            if (mIntent.getExtras() != null) {
                url = mIntent.getExtras().getString("URL_PARAM", "");
            }

            if (AppUtils.isHttpOrHttpsUrl(url)) {
                updateUrl(url);
            }
        }
    }

    public final void updateUrl(final String url) {
        switch (mode) {
            case TAB_MODE_DEFAULT:
                updateUrlInMultiTab(url);
                break;
            default:
                updateUrlInSingleTab(url);
        }
    }

    public void openBrowser() {
        switch (mode) {
            case 1:
                MainContentFragment contentFragment = (MainContentFragment) fragment;
                contentFragment.showView(contentFragment.browserView);
                break;
            default:
                break;
        }
    }

    private void updateUrlInSingleTab(final String url) {
        MainContentFragment contentFragment = (MainContentFragment) fragment;

        if (contentFragment.browserView.hasView()) {
            BrowserViewContainer browserView = (BrowserViewContainer) contentFragment.browserView.content;
            // Loading is skipped when the URL equals the tab's current URL, in both single-tab and
            // multi-tab handling, so the same page is not reloaded.
            if (!url.equals(browserView.tabManager.getCurrentUrl())) {
                browserView.tabManager.loadUrl(url);
            }
        }
    }

    private void updateUrlInMultiTab(final String url) {
        AppMainFragment mainFragment = (AppMainFragment) fragment;

        BrowserViewContainer browserView = mainFragment.browserContainer;
        if (!url.equals(browserView.tabManager.getCurrentUrl())) {
            browserView.tabManager.loadUrl(url);
        }
    }

    public final void reset() {

    }

}
