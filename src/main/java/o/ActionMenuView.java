package o;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * An action menu view that keeps what it was given: Q is told of menu changes, V of item clicks,
 * O presents its items.
 */
public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public n.j_2 Q;
    public o_2 V;
    public ActionMenuPresenter O;

    public ActionMenuView(Context context) {
        super(context);
    }

    @Override
    public void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback) {
        super.setMenuCallbacks(presenterCallback, menuCallback);
        Q = menuCallback == null ? null : new n.j_2() {
            @Override
            public boolean m(n.l_2 menu, MenuItem item) {
                return menuCallback.onMenuItemSelected(menu, item);
            }

            @Override
            public void n(n.l_2 menu) {
                menuCallback.onMenuModeChange(menu);
            }
        };
    }
}
