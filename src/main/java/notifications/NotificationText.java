package notifications;

/**
 * A text shown in the download notification. Kind 9, the only one created, is the line of
 * downloads waiting for their turn.
 */
public final class NotificationText {

    public final int kind;
    public String text;

    public NotificationText(int kind) {
        this.kind = kind;
    }
}
