package g9;

import android.view.View;

/**
 * Follows a bottom sheet: its state changes (a) and slides (b).
 */
public abstract class b_2 {
    public abstract void a(View sheet, int newState);

    public abstract void b(View sheet, float slideOffset);
}
