/*
 * Undoes a full-screen custom view. It removes the view from container, hides container and shows
 * contentView again, then restores the app bar, the system bars and the drawer lock modes before
 * telling the WebView through its callback. The da0 in systemUi holds earlier values: fields a and
 * b use -1, and c uses null, to mean nothing is stored, and each is reset after it is restored.
 */
package fullscreen;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.ads.da0;

import toolbar.ToolbarHolder;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Shows a page's full-screen video (the WebView's custom view) in container in place of
 * contentView, and puts the window, app bar and drawers back when it ends.
 */
public final class FullscreenController {
    public Object customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public Object container;
    public Object contentView;
    public Object systemUi;
    public Object host;
    public boolean drawersWereLocked;

    public void exitFullscreen() {
        View view = (View) customView;
        // With no custom view showing this returns at once, so repeated calls do nothing.
        if (view == null) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        group.removeView(view);
        group.setVisibility(View.GONE);
        // Lets the screen turn off again.
        group.setKeepScreenOn(false);
        ((View) contentView).setVisibility(View.VISIBLE);
        da0 state = (da0) systemUi;
        ToolbarHolder appBar = (ToolbarHolder) state.e;
        // c holds the earlier toolbar visibility; a null c leaves the toolbar as it is.
        if (appBar != null && state.c != null) {
            ((View) appBar.toolbar).setVisibility(state.c ? View.VISIBLE : View.GONE);
            state.c = null;
        }
        Window window = (Window) state.d;
        // On API 30 and above the insets controller restores behaviour b and shows both bar types;
        // older versions put back flags a through setSystemUiVisibility.
        if (Build.VERSION.SDK_INT >= 30) {
            if (state.b != -1) {
                window.getInsetsController().setSystemBarsBehavior(state.b);
                window.getInsetsController().show(android.view.WindowInsets.Type.statusBars()
                        | android.view.WindowInsets.Type.navigationBars());
                state.b = -1;
            }
        } else if (state.a != -1) {
            window.getDecorView().setSystemUiVisibility(state.a);
            state.a = -1;
        }
        MasterActivity master = (MasterActivity) host;
        // The drawers are unlocked only if they weren't locked before fullscreen; otherwise their
        // lock stays.
        if (!drawersWereLocked) {
            master.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, master.startMenuView);
            master.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, master.endMenuView);
        }
        WebChromeClient.CustomViewCallback callback = customViewCallback;
        // Both fields are cleared before onCustomViewHidden runs, so a call back into
        // exitFullscreen from it stops at the null check.
        customView = null;
        customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }
}
