package n;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A popup that shows submenus beside their parent: B runs its delayed submenu openings, D holds
 * the menus shown, outermost first.
 */
public class f_2 {
    public final Handler B = new Handler(Looper.getMainLooper());
    public final ArrayList<e_2> D = new ArrayList<>();
}
