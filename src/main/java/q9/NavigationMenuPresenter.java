package q9;

import android.view.View;
import android.view.ViewGroup;

/**
 * The presenter of a navigation drawer's menu: v is its header container, w the menu's item
 * list, S the top inset it pads for and Q whether the header takes that padding.
 */
public final class NavigationMenuPresenter {
    public final View v;
    public final ViewGroup w;
    public int S;
    public boolean Q = true;

    public NavigationMenuPresenter(View v, ViewGroup w) {
        this.v = v;
        this.w = w;
    }
}
