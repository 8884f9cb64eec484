/*
 * Routes a browser WebView's page events to the app: console messages go to a logger, popup
 * windows are caught by a throwaway WebView whose OverrideUrlClient hands off the first URL,
 * geolocation prompts follow a stored setting, progress drives a progress bar and a listener,
 * titles go to the owning tab, full-screen video takes over the window, and file choosers run
 * through the activity. None of the public fields is set here, so each must be assigned before
 * WebView fires the callback that uses it; progressBarState and progressListener, for example, are
 * read on every progress update.
 */
package app.browser2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.measurement.i2_2;

import toolbar.ToolbarHolder;
import app.dialogs.DialogBuilder;
import fullscreen.FullscreenController;
import insets.InsetsHelper;
import logging.Logger2;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import app.player.PlayerUtils;
import progress.PageProgressListener;
import prompts.GeolocationPromptListener;
import bookmarks.ActivityResultHandler;
import settings.AppSettings;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import text.TextBuilder;
import toasts.Toasts;
import utils.AppUtils;
import app.webview.ContentWebView;

public final class ChromeClient extends WebChromeClient {
    /**
     * Hosts the geolocation dialog and launches the file chooser, so both of those paths
     * dereference it.
     */
    public MasterActivity activity;
    public TabManager tabManager;
    public PageProgressListener progressListener;
    public FullscreenController fullscreenController;
    /**
     * Read on each progress change; its w member is cast to the ProgressBar that gets updated.
     */
    public ld0 progressBarState;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only messages whose source id is present but empty are logged, and all others are
        // dropped silently. Every level reaches the same logging call, so the switch does not
        // change the outcome.
        if (consoleMessage.sourceId() != null && consoleMessage.sourceId().isEmpty()) {
            switch (consoleMessage.messageLevel()) {
                case ERROR:
                    {
                        PlayerUtils.logConsoleMessage(consoleMessage);
                        break;
                    }
                case WARNING:
                    {
                        PlayerUtils.logConsoleMessage(consoleMessage);
                        break;
                    }
                default:
                    PlayerUtils.logConsoleMessage(consoleMessage);
                    break;
            }
        }
        // Returning true tells WebView the message was handled, so it is not also written to the
        // default console log, whether or not it was logged here.
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean z3, boolean z4, Message message) {
        // The popup gets a fresh view whose client intercepts its first navigation, so the new
        // window's URL is captured instead of rendered.
        ContentWebView popupView = new ContentWebView(webView.getContext());
        popupView.setWebViewClient(new OverrideUrlClient(this));
        try {
            ((WebView.WebViewTransport) message.obj).setWebView(popupView);
            message.sendToTarget();
            return true;
        } catch (IllegalStateException e) {
            Logger2.logException(e);
            return true;
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        String fallbackHost = "";
        // 3 is the value passed to ordinalOf when the stored setting cannot be read or mapped.
        int setting = 3;
        try {
            setting = i2_2.F(AppSettings.appTheme.getString("browserGeolocationRequestHandling", "ASK"));
        } catch (Exception unused) {
            // keeps the default handling
        }
        // Ordinal 0 grants the permission and remembers it, 1 asks the user, and 2 denies it and
        // remembers that. Any other value leaves the callback uninvoked.
        int handling = TextBuilder.ordinalOf(setting);
        if (handling != 0) {
            if (handling != 1) {
                if (handling == 2) {
                    callback.invoke(str, false, true);
                }
            } else {
                Context context;
                DialogBuilder createDialog = new DialogBuilder(context = this.activity);
                String stripScheme = AppUtils.stripScheme(str);
                // The dialog names the origin without its scheme and with trailing slashes
                // removed, so a stripped value of 'site/' becomes 'site'. An empty string is used
                // when stripScheme returns null.
                String summary = context.getString(R.string.browserViewContainerGeolocationDialogSummary,
                        stripScheme != null ? stripScheme.replaceAll("/+$", "") : fallbackHost);
                createDialog.setMessage(summary);
                // Both buttons get a listener over the same callback and origin. The last
                // argument, 0 for the positive button and 1 for the negative one, is what tells
                // them apart.
                createDialog.setPositiveButton(R.string.browserViewContainerGeolocationDialogPositiveButton,
                        new GeolocationPromptListener(callback, str, 0));
                createDialog.setNegativeButton(R.string.browserViewContainerGeolocationDialogNegativeButton,
                        new GeolocationPromptListener(callback, str, 1));
                createDialog.create().show();
            }
        } else {
            callback.invoke(str, true, true);
        }
    }

    @Override
    public final void onHideCustomView() {
        // All teardown is delegated to the controller, which holds the view, callback and drawer
        // flag stored when the custom view was shown.
        this.fullscreenController.exitFullscreen();
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        ld0 state = this.progressBarState;
        ProgressBar progressBar = (ProgressBar) state.w;
        progressBar.setProgress(newProgress);
        // The bar is visible only for strictly partial progress. With a max of 100, both 0 and 100
        // hide it, while 40 shows it only if state.v is set; when v is unset, a partial value
        // leaves the visibility unchanged. Hiding uses INVISIBLE (4), which keeps the bar's layout
        // space.
        if (progressBar.getProgress() > 0 && progressBar.getProgress() < progressBar.getMax()) {
            if (state.v) {
                progressBar.setVisibility(0);
            }
        } else {
            ((ProgressBar) state.w).setVisibility(4);
        }
        // The listener is told of every update, including 0 and completion.
        this.progressListener.onProgress(webView, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        // A title from a WebView that no tab owns is ignored.
        FindableTab tab = this.tabManager.findTab(webView);
        if (tab != null) {
            tab.setTitle(str);
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        FullscreenController controller = this.fullscreenController;
        // Only the first custom view is accepted. A second call while one is showing is ignored,
        // and its callback is not kept.
        if ((View) controller.customView == null) {
            controller.customViewCallback = customViewCallback;
            controller.customView = view;
            ViewGroup container = (ViewGroup) controller.container;
            container.addView(view);
            boolean z = false;
            // The full-screen container becomes VISIBLE (0) and the normal content GONE (8).
            // Keeping the screen on stops the device sleeping while the view is shown.
            container.setVisibility(0);
            ((View) controller.contentView).setVisibility(8);
            container.setKeepScreenOn(true);
            da0 systemUi = (da0) controller.systemUi;
            ToolbarHolder appBar = (ToolbarHolder) systemUi.e;
            // The toolbar's prior visibility is recorded only while the stored value is still
            // null, so a repeated entry cannot overwrite it with the already hidden state.
            if (appBar != null && (Boolean) systemUi.c == null) {
                systemUi.c = ((View) appBar.toolbar).getVisibility() == 0;
                ((View) appBar.toolbar).setVisibility(8);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            Window window = (Window) systemUi.d;
            // API 30 and above use the WindowInsetsController to hide the status bars, navigation
            // bars and keyboard, while older versions fall back to system UI visibility flags. In
            // both branches the previous value is saved only when its field still holds -1, so the
            // first saved state is kept.
            if (sdkInt >= 30) {
                if (systemUi.b == -1) {
                    systemUi.b = window.getInsetsController().getSystemBarsBehavior();
                    window.getInsetsController()
                            .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                            | WindowInsets.Type.ime());
                    InsetsHelper.applyBehavior(window.getInsetsController());
                }
            } else if (systemUi.a == -1) {
                systemUi.a = window.getDecorView().getSystemUiVisibility();
                window.getDecorView().setSystemUiVisibility(4102);
            }
            MasterActivity master = (MasterActivity) controller.host;
            // drawersWereLocked is true only when both drawers already had a non-zero lock mode.
            // Afterwards both are set to mode 1 (locked closed), so neither can be swiped open
            // over the video.
            controller.drawersWereLocked = master.drawerLayout.getDrawerLockMode(master.startMenuView) != 0
                    && master.drawerLayout.getDrawerLockMode(master.endMenuView) != 0 ? true : z;
            master.drawerLayout.setDrawerLockMode(1, master.startMenuView);
            master.drawerLayout.setDrawerLockMode(1, master.endMenuView);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // When the activity returns for request code 10001, the chooser result reaches
        // valueCallback through this handler.
        ActivityResultHandler resultHandler = new ActivityResultHandler(valueCallback, 2);
        MasterActivity masterActivity = this.activity;
        try {
            masterActivity.startActivityForResultCallback(fileChooserParams.createIntent(), 10001, resultHandler);
        } catch (ActivityNotFoundException e) {
            Logger2.logException(e);
            Toasts.show(masterActivity, R.string.noFileChooserAppMsg);
            // When no activity can handle the chooser intent, the callback still receives null,
            // because WebView needs the callback answered before it will offer another file
            // chooser.
            valueCallback.onReceiveValue(null);
        }
        // Returning true in both paths tells WebView that this client owns the callback.
        return true;
    }
}
