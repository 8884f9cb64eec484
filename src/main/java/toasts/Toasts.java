/*
 * Shows a short toast with the text of a string resource.
 */
package toasts;

import android.content.Context;
import android.widget.Toast;

public abstract class Toasts {
    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
