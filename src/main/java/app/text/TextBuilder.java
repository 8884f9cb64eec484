package app.text;

public abstract class TextBuilder {
    /**
     * What a redirect worker does after a retry decision (1 retry, 2 give up, 3 success): 0 tries
     * again, 1 stops after a success, 2 stops after giving up.
     */
    public static int nextAction(int decision) {
        switch (decision) {
            case 3:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }
}
