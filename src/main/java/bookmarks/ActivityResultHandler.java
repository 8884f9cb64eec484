/*
 * Routes an activity result to whoever asked for it, chosen by kind. A web file-chooser callback
 * receives the picked Uris. Kinds 1 and 0 start a bookmark export or import on the picked document
 * through BookmarkTransferTask on the file-access pool. target holds either the ValueCallback or
 * the BookmarkButtonListener that made the request, and it must match kind for the cast to
 * succeed.
 */
package bookmarks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.exec.ExecutorHolder;

import results.ActivityResultListener;

public final class ActivityResultHandler implements ActivityResultListener
{
    public final int kind;
    public final Object target;
    
    public ActivityResultHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onActivityResult(int resultCode, final Intent intent) {
        // Any kind other than 0 or 1 treats target as a ValueCallback. parseResult gives null for
        // a cancelled or empty result, and the callback still receives that value, so it is always
        // answered.
        switch (this.kind) {
            default: {
                final Uri[] parseResult = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                ((ValueCallback)this.target).onReceiveValue(parseResult);
                return;
            }
            case 1: {
                final BookmarkButtonListener bookmarkButtonListener = (BookmarkButtonListener)this.target;
                bookmarkButtonListener.getClass();
                // -1 is Activity.RESULT_OK. On a cancel nothing runs, and intent.getData() is read
                // only after the picker succeeded. Kind 1 passes task mode 0, which exports.
                if (resultCode == -1) {
                    new BookmarkTransferTask(bookmarkButtonListener.owner.activity, bookmarkButtonListener.owner, intent.getData(), 0).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                }
                return;
            }
            case 0: {
                final BookmarkButtonListener bookmarkButtonListener = (BookmarkButtonListener)this.target;
                bookmarkButtonListener.getClass();
                // Kind 0 passes task mode 1, which imports from the picked document.
                if (resultCode == -1) {
                    new BookmarkTransferTask(bookmarkButtonListener.owner.activity, bookmarkButtonListener.owner, intent.getData(), 1).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                }
                return;
            }
        }
    }
}
