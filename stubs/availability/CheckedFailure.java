// Stand-in for Google Play services' "not available" error when installing the security
// provider: value is the connection result code.
package availability;

public final class CheckedFailure extends Exception {
    public final int value;

    public CheckedFailure(int value) {
        super("Google Play services not available: " + value);
        this.value = value;
    }
}
