/*
 * Drawer listener for the bookmark panel whose behaviour is chosen by kind. Kind 0 builds the
 * panel the first time the end drawer starts to slide, and kind 1 leaves reorder mode when the end
 * drawer closes. Each kind reacts to one event and ignores the other.
 */
package bookmarks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class BookmarkSheetCallback extends DrawerLayout.SimpleDrawerListener
{
    public final int kind;
    public final BookmarkPanel owner;

    public BookmarkSheetCallback(final BookmarkPanel owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed(final View view) {
        switch (this.kind) {
            case 1: {
                if (view == this.owner.activity.endMenuView && this.owner.isShowing()) {
                    this.owner.adapter.setReorderMode(1);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onDrawerSlide(final View view, final float offset) {
        switch (this.kind) {
            case 0: {
                // Removes owner.showListener after the first build, so when that field holds this
                // callback the check stops running on later slides.
                if (view == this.owner.activity.endMenuView && !this.owner.isShowing()) {
                    this.owner.show();
                    this.owner.activity.removeDrawerListener(this.owner.showListener);
                    break;
                }
                break;
            }
        }
    }
}
