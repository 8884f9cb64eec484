/*
 * Turns touch events on the download button into a drag. ACTION_DOWN records the start point.
 * ACTION_MOVE starts a drag once the finger has left the touch slop, then moves the button and
 * stores its place as fractions of the free room. ACTION_UP or ACTION_CANCEL ends the drag and
 * unlocks the drawers again. downPoint and lastPoint are only set, never created here, so both
 * must exist before the first touch.
 */
package browserviews;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import valnonix.apps.vd.activity.MasterActivity;

/**
 * Lets the user drag the download button. While it is dragged the side drawers are locked so the
 * drag does not open them; a touch that hardly moves stays a click. The new place is kept in
 * position as fractions of the parent.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public MasterActivity activity;
    public ButtonPosition position;
    public PointF downPoint;
    public PointF lastPoint;
    /**
     * When true, that drawer's lock mode is left alone both when the drag starts and when it ends.
     */
    public boolean startDrawerLocked;
    public boolean endDrawerLocked;
    public boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downPoint.set(event.getRawX(), event.getRawY());
                this.lastPoint.set(event.getRawX(), event.getRawY());
                this.dragging = false;
                // Returning false leaves the press to the view, so a tap can still become a click.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // The slop is measured from the down point, so several small moves add up. With a
                // slop of 8 px, two moves of 5 px reach 10 px and start the drag.
                if (!this.dragging && Math.hypot(event.getRawX() - this.downPoint.x, event.getRawY() - this.downPoint.y) > slop) {
                    this.dragging = true;
                    setDrawersLocked(true);
                }
                if (this.dragging) {
                    View parent = (View) view.getParent();
                    // Each move adds the finger's shift since the last event to the button's
                    // place, then keeps it inside the parent. With a parent 1000 px wide and a
                    // button 200 px wide, an x of 900 becomes 800.
                    float x = clamp(view.getX() + event.getRawX() - this.lastPoint.x, parent.getWidth() - view.getWidth());
                    float y = clamp(view.getY() + event.getRawY() - this.lastPoint.y, parent.getHeight() - view.getHeight());
                    view.setX(x);
                    view.setY(y);
                    // Where the button is as wide as its parent or wider, the fraction is 0, so
                    // there is no division by zero or a negative.
                    this.position.xPercent = parent.getWidth() > view.getWidth() ? x / (parent.getWidth() - view.getWidth()) : 0f;
                    this.position.yPercent = parent.getHeight() > view.getHeight() ? y / (parent.getHeight() - view.getHeight()) : 0f;
                }
                this.lastPoint.set(event.getRawX(), event.getRawY());
                return this.dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    setDrawersLocked(false);
                    this.dragging = false;
                    // Consuming the lift after a drag stops it from also counting as a click.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private static float clamp(float value, float max) {
        // If max is negative because the view is larger than its parent, the outer Math.max(0f, …)
        // makes the result 0.
        return Math.max(0f, Math.min(value, Math.max(0f, max)));
    }

    /** Unlocking puts back the lock modes the drawers had before the drag. */
    private void setDrawersLocked(boolean locked) {
        if (!this.startDrawerLocked) {
            this.activity.drawerLayout.setDrawerLockMode(locked ? 1 : 0, this.activity.startMenuView);
        }
        if (!this.endDrawerLocked) {
            this.activity.drawerLayout.setDrawerLockMode(locked ? 1 : 0, this.activity.endMenuView);
        }
    }
}
