/*
 * Draws a row of round outlined dots, one for each PIN digit, and fills the first ones to show how
 * many digits are entered. setPinLength rebuilds the dots and then redraws them with the current
 * fill count. updateDots clamps that count and gives every dot a fresh background.
 */
package valnonix.apps.libcommon.pinlock.internal.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per PIN digit; the dots of the digits entered so far are filled.
 */
public class PinCodeDotContainerView extends LinearLayout {

    public int pinLength;
    public int filled;

    public PinCodeDotContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPinLength(int length) {
        pinLength = length;
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A half-dot margin on every side spaces a 14dp dot 14dp from its neighbours.
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // Applies the earlier count to the new dots, clamped if the new length is shorter.
        updateDots(filled);
    }

    public void updateDots(int count) {
        // Clamped to the dot count; with pinLength 4, a count of 6 fills 4 dots, and a negative
        // count fills none.
        filled = Math.min(count, pinLength);
        int color = getResources().getColor(android.R.color.darker_gray, getContext().getTheme());
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(stroke, color);
            // Colour 0 is fully transparent, so an unfilled dot shows only its grey outline.
            dot.setColor(i < filled ? color : 0);
            getChildAt(i).setBackground(dot);
        }
    }
}
