package toast;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

/**
 * How the app's styled toasts look and queue. -1 for gravity or an offset keeps the toast's own.
 */
public final class ToastConfig {

    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean allowQueue = true;
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;

    /**
     * The last toast shown while queuing is off, cancelled by the next one.
     */
    public static Toast lastToast;
}
