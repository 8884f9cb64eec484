package slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A slider track whose tag holds the slider's maximum value (an Integer). */
public class SliderView extends View {
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
