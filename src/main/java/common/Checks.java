package common;

import android.content.pm.PackageManager;

import java.io.File;

import app.helpers.AppHelpers;

public class Checks {

    /**
     * Null for a null path.
     */
    public static File toFile(String path) {
        return path == null ? null : new File(path);
    }

    /**
     * When the app was first installed, in milliseconds since the epoch; 0 if the package
     * manager cannot tell.
     */
    public static long getInstallTime() {
        try {
            return AppHelpers.application.getPackageManager()
                    .getPackageInfo(AppHelpers.application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** Tints the icons of every item of menu with color. */
    public static void tintMenuIcons(int color, android.view.Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            android.graphics.drawable.Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setTint(color);
                menu.getItem(i).setIcon(icon);
            }
        }
    }
}
