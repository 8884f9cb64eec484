package common;

import pinlock.PinLockManager;

/**
 * Reaches the PIN lock: currentPinLock is the lock manager installed by MediaUtils.setupPinLock,
 * null while the PIN lock is off. An instance made with a kind is the event handler of a screen.
 */
public class ItemFactory {

    public static ItemFactory factory;

    public static PinLockManager currentPinLock;

    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    public static synchronized ItemFactory getInstance() {
        if (factory == null) {
            factory = new ItemFactory(0);
        }
        return factory;
    }

    public static boolean isPinLockActive() {
        return currentPinLock != null;
    }

    public static boolean isInitialized() {
        return currentPinLock != null;
    }

    /**
     * True when the lock is on and a PIN has been stored.
     */
    public static boolean isPinSet() {
        return currentPinLock != null && currentPinLock.preferences.contains("PASSCODE");
    }

    public static boolean isPinAuthenticationRequired() {
        return isPinSet();
    }
}
