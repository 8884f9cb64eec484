package app.device;

/**
 * The device in a consent request; osType 1 unknown, 2 Android.
 */
public final class DeviceInfo {
    public int osType = 1;
    public Object model;
    public Object apiLevel;
}
