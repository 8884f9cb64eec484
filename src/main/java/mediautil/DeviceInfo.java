package mediautil;

import android.os.Build;

public final class DeviceInfo {
    /** The platform API level the app runs on. */
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    private DeviceInfo() {}
}
