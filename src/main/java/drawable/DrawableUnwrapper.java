/*
 * Static helpers that return the drawable held by an InsetDrawable, or the child at an index of a
 * DrawableContainer's state.
 */
package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;

public final class DrawableUnwrapper {
    private DrawableUnwrapper() {}

    public static Drawable getInsetDrawable(InsetDrawable drawable) {
        return drawable.getDrawable();
    }

    public static Drawable getChildDrawable(DrawableContainer.DrawableContainerState state, int index) {
        return state.getChild(index);
    }
}
