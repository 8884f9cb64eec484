package q9;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A frame that draws v under the system bars; w holds the insets it draws in and B the presenter
 * of the menu it shows.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    public Drawable v;
    public Rect w;
    public NavigationMenuPresenter B;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }
}
