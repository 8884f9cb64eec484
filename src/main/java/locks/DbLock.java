package locks;

/**
 * Guards the download metadata kept in the repositories.
 */
public final class DbLock {

    public static final Object LOCK = new Object();
}
