package app.lock;

/** Whether the device is unlocked, as the screen-off and user-present broadcasts tell. */
public final class LockScreenChecker {
    public boolean unlocked = true;
}
