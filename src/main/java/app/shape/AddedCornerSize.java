/*
 * A CornerSize equal to a base size plus a fixed offset, never below zero.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AddedCornerSize implements CornerSize {
    public final CornerSize base;
    public final float offset;

    public AddedCornerSize(float offset, CornerSize base) {
        // Nested additions fold into one level: new AddedCornerSize(2, new AddedCornerSize(3, b))
        // stores base b and offset 5, so getCornerSize never recurses through a chain.
        while (base instanceof AddedCornerSize) {
            offset += ((AddedCornerSize) base).offset;
            base = ((AddedCornerSize) base).base;
        }
        this.base = base;
        this.offset = offset;
    }

    public final float getCornerSize(RectF rectF) {
        // Clamped at zero: a base of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, base.getCornerSize(rectF) + offset);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize addedCornerSize = (AddedCornerSize) obj;
        CornerSize familyName = addedCornerSize.base;
        // Equal only when the bases are equal by equals and the offsets compare equal as floats.
        return !this.base.equals(familyName) || this.offset != addedCornerSize.offset ? false : true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{base, Float.valueOf(offset)});
    }
}
