// Stand-in for Google Play services' "repairable" error when installing the security provider:
// value is the connection result code the user could fix.
package availability;

public final class RetryException extends Exception {
    public final int value;

    public RetryException(int value) {
        super("Google Play services repairable error: " + value);
        this.value = value;
    }
}
