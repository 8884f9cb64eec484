/*
 * Holds a failed operation's error; toString shows its message, or null when it has none.
 */
package work;

public final class FailureState {
    public final Throwable error;

    public FailureState(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "FAILURE (" + error.getMessage() + ")";
    }
}
