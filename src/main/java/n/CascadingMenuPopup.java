package n;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A popup that shows submenus beside their parent: B runs its delayed submenu openings, D holds
 * the menus shown, outermost first.
 */
public class CascadingMenuPopup {
    public final Handler B = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingMenuInfo> D = new ArrayList<>();
}
