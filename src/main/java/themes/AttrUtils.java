/*
 * Both helpers load the raw TypedValue first and branch on its type, so a literal is decoded
 * directly and anything else goes through resource lookup.
 */
package themes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Reads the colour (index 0) and dimensions of a shape drawn from theme attributes. */
public final class AttrUtils {
    public static int getColor(Context context, TypedArray array, TypedValue value) {
        array.getValue(0, value);
        // Literal colour types, #rgb through #aarrggbb, carry the ARGB value itself in data.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Otherwise the value is read as a colour resource id, possibly a selector, whose default
        // colour is used; if none loads, the result is 0, transparent black.
        ColorStateList colors = ContextCompat.getColorStateList(context, value.resourceId);
        return colors != null ? colors.getDefaultColor() : 0;
    }

    public static int getDimension(TypedArray array, int index, TypedValue value) {
        array.getValue(index, value);
        // A literal such as 8dp becomes pixels using the array's display metrics.
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics());
        }
        return array.getDimensionPixelSize(index, 0);
    }
}
