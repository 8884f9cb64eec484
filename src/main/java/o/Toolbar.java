package o;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import java.util.ArrayList;

/**
 * A toolbar that keeps what it was given: v is its action menu view, e0 the providers that add
 * items to its menu, m0 is told of menu changes and g0 of item clicks.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public ActionMenuView v;
    public final MenuProviders e0 = new MenuProviders();
    public n.j_2 m0;
    public q3_2 g0;

    public Toolbar(Context context) {
        super(context);
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener);
        g0 = listener == null ? null : listener::onMenuItemClick;
    }

    @Override
    public void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback) {
        super.setMenuCallbacks(presenterCallback, menuCallback);
        m0 = menuCallback == null ? null : new n.j_2() {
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

    /** The providers that add items to the toolbar's menu (b). */
    public static final class MenuProviders {
        public final ArrayList<Object> b = new ArrayList<>();
    }
}
