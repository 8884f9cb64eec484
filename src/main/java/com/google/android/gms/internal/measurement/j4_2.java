package com.google.android.gms.internal.measurement;

import app.dialog.PairCallback;

/**
 * A pair of values with a kind. Kind 22: x is a file list adapter and w its undo bar while a
 * delete waits. Kind 23: the short cut edit dialog's callback, x the short cut adapter and w the
 * short cut being edited. Kind 27: a queued local broadcast, x the intent and w its receivers.
 */
public final class j4_2 implements PairCallback {
    public final int kind;
    public Object x;
    public Object w;

    public j4_2(Object x, int kind) {
        this.kind = kind;
        this.x = x;
    }

    public j4_2(Object x, int kind, Object w) {
        this.kind = kind;
        this.x = x;
        this.w = w;
    }

    /** Kind 23: the edited short cut takes the accepted name and URL. */
    @Override
    public void onImageLoading(String name, String url) {
        app.shortcut.ShortCutAdapter adapter = (app.shortcut.ShortCutAdapter) this.x;
        model.DownloadItem shortCut = (model.DownloadItem) this.w;
        database.DownloadQueue queue = database.AdblockManager.getShortcutRepository();
        if (!url.equals(shortCut.url)) {
            java.util.ArrayList<model.DownloadItem> old = new java.util.ArrayList<>(1);
            old.add(shortCut);
            queue.remove(old);
        }
        queue.put(name, url, shortCut.icon);
        adapter.reload();
    }
}
