package browserviews;

import android.view.View;

/** Puts the download button where its ButtonPosition says, once its parent has a size. */
public final class ButtonMover {
    public View button;
    public ButtonPosition position;

    public void applyPosition() {
        this.button.post(() -> {
            View parent = (View) this.button.getParent();
            if (parent == null) {
                return;
            }
            this.button.setX((parent.getWidth() - this.button.getWidth()) * this.position.xPercent);
            this.button.setY((parent.getHeight() - this.button.getHeight()) * this.position.yPercent);
        });
    }
}
