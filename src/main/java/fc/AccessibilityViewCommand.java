package fc;

import android.view.View;

/**
 * An accessibility action performed on a view; true when it was handled.
 */
public interface AccessibilityViewCommand {
    boolean c(View view);
}
