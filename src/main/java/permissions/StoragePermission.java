package permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import app.helpers.AppHelpers;

public abstract class StoragePermission {
    /** Whether the app holds write access to external storage. */
    public static boolean isGranted() {
        return AppHelpers.application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
