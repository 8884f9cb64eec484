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
}
