package layouts;

import android.view.ViewGroup;

/** Layout parameters of the views of the tab list: full width, own height. */
public abstract class LayoutDefaults {
    public static final ViewGroup.LayoutParams DEFAULT = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
}
