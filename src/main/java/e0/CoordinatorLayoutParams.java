package e0;

import android.view.ViewGroup;

/**
 * Layout parameters of a coordinator child; a is the behaviour attached to the child, if any.
 */
public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public Object a;

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
