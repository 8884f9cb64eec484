package h;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a drawer toggle needs from its host's action bar: set the up indicator with its
 * description (p) or the description alone (n), read the theme's up indicator (h), the themed
 * context (q) and whether home-as-up is shown (g).
 */
public interface DrawerToggleDelegate {
    void p(Drawable upIndicator, int contentDescription);

    void n(int contentDescription);

    Drawable h();

    Context q();

    boolean g();
}
