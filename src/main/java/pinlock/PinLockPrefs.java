package pinlock;

public class PinLockPrefs {
}
