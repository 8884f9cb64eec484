/*
 * A PopupWindow whose only added part is passing the context on.
 */
package widgets;

import android.content.Context;
import android.widget.PopupWindow;

public class PopupWindowBase extends PopupWindow {
    public PopupWindowBase(Context context) {
        super(context);
    }
}
