package androidx.activity;

import app.files.DownloadsFragment;
import app.files.FileListFragment;
import app.files.FileViewFragment;

/**
 * A task posted to a looper; kind picks the work and the type of target. 12: the downloads view
 * was shown, its notices are brought up to date. 13 and 14: the files view came back from a pause
 * and reloads its current folder (13 FileViewFragment, 14 FileListFragment). 20: the start-page
 * short cuts are reloaded from the store. 22: a full PIN was entered on the PIN screen. 23: a tab
 * view shows its tab's thumbnail. 9: consent allows ads, which are switched on. 28: an ad of a
 * placement failed to load.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 9: {
                // Consent allows ads: they are switched on and the lists that hold ad rows are
                // built again.
                app.ads.AdsManager ads = (app.ads.AdsManager) this.target;
                ads.adsEnabled = true;
                for (Object listener : new java.util.ArrayList<Object>((java.util.List<Object>) ads.listeners)) {
                    ((banners.ResetListener) listener).onReset();
                }
                return;
            }
            case 12: {
                DownloadsFragment fragment = (DownloadsFragment) this.target;
                fragment.messageController.update();
                fragment.errorController.update();
                return;
            }
            case 13:
                ((FileViewFragment) this.target).refreshAdapter();
                return;
            case 14:
                ((FileListFragment) this.target).refreshIfNotEmpty();
                return;
            case 22:
                // The fourth PIN digit was entered.
                ((valnonix.apps.vd.activity.PinEnterActivity) this.target).onPinEntered();
                return;
            case 20:
                ((app.shortcut.ShortCutAdapter) this.target).reload();
                return;
            case 23: {
                // A tab view (a PopupHolder of its FindableTab) shows the tab's thumbnail.
                app.popup.PopupHolder holder = (app.popup.PopupHolder) this.target;
                ((android.widget.ImageView) holder.anchorBounds)
                        .setImageBitmap(((app.tabs.FindableTab) holder.listeners).captureThumbnail());
                return;
            }
            case 28:
                // An ad of the placement failed to load: logged, and the next layer is tried.
                ((app.storage2.FileScanner) this.target).onAdFailedToLoad();
                return;
            default:
                throw new IllegalStateException("No task of kind " + this.kind);
        }
    }
}
