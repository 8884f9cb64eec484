package if_;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Styled attributes read from a context; drawables are resolved through AppCompat so vector and
 * tinted resources load on every level.
 */
public final class b_2 {
    public final Context context;
    public final TypedArray array;

    public b_2(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static b_2 c0(Context context, AttributeSet set, int[] attrs) {
        return new b_2(context, context.obtainStyledAttributes(set, attrs));
    }

    public Drawable P(int index) {
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                return AppCompatResources.getDrawable(context, resId);
            }
        }
        return array.getDrawable(index);
    }

    public void f0() {
        array.recycle();
    }
}
