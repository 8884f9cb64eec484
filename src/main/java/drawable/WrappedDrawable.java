/*
 * Wraps another drawable and forwards drawing, bounds, state, level, alpha, filters and size
 * queries to it, while passing the wrapped drawable's invalidations and scheduled callbacks on as
 * its own. Tint settings live in WrappedState, and updateTint turns them into a
 * PorterDuffColorFilter on the wrapped drawable whenever the state set or the tint changes.
 * WrappedState is also the ConstantState, so newDrawable yields a fresh wrapper around a fresh
 * copy of the wrapped drawable with the same tint.
 */
package drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

/**
 * Draws the wrapped drawable and applies a tint list and mode to it through a colour filter, for
 * platform levels whose drawables have no tint of their own.
 */
public class WrappedDrawable extends Drawable implements Drawable.Callback, WrapperDrawable, WrapperMarker {
    public static Method isProjectedMethod;

    /**
     * Shared by drawables made from one ConstantState until mutate replaces it with a copy;
     * updateTint treats null as no tint.
     */
    public WrappedState state;
    public Drawable wrapped;
    private int currentColor;
    private PorterDuff.Mode currentMode;
    private boolean colorFilterSet;
    private boolean mutated;

    public WrappedState createState() {
        return new WrappedState(state);
    }

    public final void setWrapped(Drawable drawable) {
        if (wrapped != null) {
            // Detaching the old drawable's callback stops its invalidations from redrawing this
            // wrapper.
            wrapped.setCallback(null);
        }
        wrapped = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // Copies the new drawable's visibility, state, level and bounds onto this wrapper,
            // which the overrides push straight back; setState also reapplies the tint for that
            // state.
            setVisible(drawable.isVisible(), true);
            setState(drawable.getState());
            setLevel(drawable.getLevel());
            setBounds(drawable.getBounds());
            if (state != null) {
                // Recorded so getConstantState and newDrawable can recreate the wrapped drawable.
                state.drawableState = drawable.getConstantState();
            }
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Like most forwarders here, this needs a wrapped drawable; only setWrapped,
        // onBoundsChange and mutate check it for null.
        wrapped.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds can be set while nothing is wrapped, for example on a wrapper from newDrawable
        // whose state had no drawable.
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations()
                | (state != null ? state.getChangingConfigurations() : 0)
                | wrapped.getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public boolean isStateful() {
        // A stateful tint makes the wrapper stateful even when the wrapped drawable is not, so
        // views still pass it state changes to recolour.
        ColorStateList tint = state != null ? state.tint : null;
        return (tint != null && tint.isStateful()) || wrapped.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean changed = wrapped.setState(stateSet);
        // updateTint comes first in the expression, so it is never short-circuited; the result is
        // true if either the wrapped state or the filter changed.
        return updateTint(stateSet) || changed;
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super keeps the wrapper's own visible flag in step; both calls always run.
        boolean changed = super.setVisible(visible, restart);
        return wrapped.setVisible(visible, restart) || changed;
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public android.graphics.Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning the wrapped result tells Drawable.setLevel whether to invalidate.
        return wrapped.setLevel(level);
    }

    @Override
    public ConstantState getConstantState() {
        // Without the wrapped drawable's constant state there is nothing to clone, so none is
        // offered.
        if (state != null && state.canConstantState()) {
            // The combined mask is stored in the state before it is shared.
            state.changingConfigurations = getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    public Drawable mutate() {
        // Runs once: a copy replaces the shared state, so later tint changes stop reaching other
        // drawables made from the same ConstantState.
        if (!mutated && super.mutate() == this) {
            state = createState();
            if (wrapped != null) {
                wrapped.mutate();
            }
            if (state != null) {
                // Points the copied state at the mutated wrapped drawable's own constant state.
                state.drawableState = wrapped != null ? wrapped.getConstantState() : null;
            }
            mutated = true;
        }
        return this;
    }

    @Override
    public void setTint(int tint) {
        // A single colour becomes a list with that colour for every state.
        setTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // state must be set; the new tint is applied at once for the current state.
        state.tint = tint;
        updateTint(getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        updateTint(getState());
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Requests from the wrapped drawable arrive through the callback setWrapped installed and
        // are passed on through this drawable's own callback, so the host view redraws.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    /**
     * Applies the tint colour for the given state as a colour filter; returns true when the
     * filter changed.
     */
    private boolean updateTint(int[] stateSet) {
        if (state == null) {
            return false;
        }
        ColorStateList tint = state.tint;
        PorterDuff.Mode mode = state.tintMode;
        if (tint != null && mode != null) {
            // A list with red for pressed and grey by default gives red when stateSet holds
            // pressed and grey otherwise.
            int color = tint.getColorForState(stateSet, tint.getDefaultColor());
            // The filter is rebuilt only when none is set yet or the colour or mode changed;
            // otherwise false is returned.
            if (!colorFilterSet || color != currentColor || mode != currentMode) {
                setColorFilter(new android.graphics.PorterDuffColorFilter(color, mode));
                currentColor = color;
                currentMode = mode;
                colorFilterSet = true;
                return true;
            }
        } else if (colorFilterSet) {
            colorFilterSet = false;
            // With no tint or no mode, a filter set here earlier is removed; Drawable's
            // clearColorFilter passes null to setColorFilter, which reaches the wrapped drawable.
            clearColorFilter();
        }
        return false;
    }

    public static final class WrappedState extends ConstantState {
        int changingConfigurations;
        ConstantState drawableState;
        ColorStateList tint;
        /**
         * SRC_IN by default, so a tint list alone is enough to recolour.
         */
        PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

        /**
         * A null original leaves empty state with the SRC_IN mode.
         */
        WrappedState(WrappedState orig) {
            if (orig != null) {
                changingConfigurations = orig.changingConfigurations;
                drawableState = orig.drawableState;
                tint = orig.tint;
                tintMode = orig.tintMode;
            }
        }

        boolean canConstantState() {
            return drawableState != null;
        }

        @Override
        public Drawable newDrawable() {
            return newDrawable(null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            // Each new drawable gets its own copy of the state and its own instance of the wrapped
            // drawable, built with res when one is given.
            WrappedDrawable drawable = new WrappedDrawable();
            drawable.state = new WrappedState(this);
            if (drawableState != null) {
                drawable.setWrapped(res != null ? drawableState.newDrawable(res) : drawableState.newDrawable());
            }
            return drawable;
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigurations | (drawableState != null ? drawableState.getChangingConfigurations() : 0);
        }
    }
}
