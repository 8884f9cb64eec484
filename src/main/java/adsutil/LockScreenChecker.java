package adsutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class LockScreenChecker {
    /**
     * True when the window that holds the view is allowed over the lock screen
     * (FLAG_SHOW_WHEN_LOCKED on its root layout params).
     */
    public static boolean canShowOnLockScreen(View view) {
        View root = view.getRootView();
        if (root == null) {
            return false;
        }
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
    }
}
