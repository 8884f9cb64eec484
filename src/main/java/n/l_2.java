package n;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu shown by a toolbar or a popup.
 */
public class l_2 extends MenuBuilder {
    public l_2(Context context) {
        super(context);
    }
}
