package adutil;

public class LockScreenChecker {
}
