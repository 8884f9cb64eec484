package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog with the message each one sends when clicked; handler takes
 * message 1 with dialogInterface to dismiss the dialog after any click.
 */
public final class ButtonController {
    public final DialogInterface dialogInterface;
    public final Handler handler;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public ButtonController(DialogInterface dialogInterface, Handler handler) {
        this.dialogInterface = dialogInterface;
        this.handler = handler;
    }
}
