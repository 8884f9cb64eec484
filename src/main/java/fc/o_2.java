package fc;

import android.view.View;

/**
 * An accessibility action performed on a view; true when it was handled.
 */
public interface o_2 {
    boolean c(View view);
}
