package d4;

/**
 * Sends results to controllers.
 */
public abstract class SessionResultSender {
    /** Sends result for the command with this sequence number to the controller. */
    public static void R4(p_2 controller, int sequence, SessionResult result) {
        if (controller instanceof ResultReceiver) {
            ((ResultReceiver) controller).onResult(sequence, result);
        }
    }

    /** A controller that takes command results. */
    public interface ResultReceiver extends p_2 {
        void onResult(int sequence, SessionResult result);
    }
}
