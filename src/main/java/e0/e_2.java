package e0;

import android.view.ViewGroup;

/**
 * Layout parameters of a coordinator child; a is the behaviour attached to the child, if any.
 */
public class e_2 extends ViewGroup.MarginLayoutParams {
    public Object a;

    public e_2(int width, int height) {
        super(width, height);
    }
}
