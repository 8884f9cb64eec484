package media.muxer;

/**
 * A pair of values with a kind. Kinds 5 (file list) and 8 (start-page short cuts): the parts of
 * a pending removal, secondary the list adapter and primary the undo bar shown while it waits.
 * Kind 3: the browser's tab icon cache, primary the state the icon was drawn for and secondary
 * the icon.
 */
public final class MediaHelper implements progress.ProgressCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public MediaHelper(int kind, boolean empty) {
        this.kind = kind;
    }

    public MediaHelper(Object secondary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * Kind 30: a muxer. Its progress goes to primary (a ProgressCallback) and secondary (a
     * CancelToken, or null) stops it.
     */
    public MediaHelper(progress.ProgressCallback callback, cancel.CancelToken cancelToken) {
        this.kind = 30;
        this.primary = callback;
        this.secondary = cancelToken;
    }

    /** Kind 12: the progress of one conversion item; primary the ConversionTask, secondary the item. */
    public MediaHelper(Object task, int kind, Object item) {
        this.kind = kind;
        this.primary = task;
        this.secondary = item;
    }

    /** Kind 12 passes the progress of its item to the conversion task's dialog. */
    @Override
    public void updateSampleRate(int current, int max) {
        ((app.media.convert.ConversionTask) primary).notifyFileProgress((app.files.FileEntry) secondary, current, max);
    }

    /**
     * Kind 30: joins the video and the audio segments (either list may be empty) into outputPath
     * without re-encoding, and returns that path. flags is the playlist's mux configuration.
     */
    public String muxToFile(java.util.List videoTracks, java.util.List audioTracks, String outputPath,
            app.tasks.StreamPair tracks, app.serial.LongPair flags) throws java.io.IOException {
        return new media.filename.SegmentMuxer((progress.ProgressCallback) primary, (cancel.CancelToken) secondary)
                .mux(videoTracks, audioTracks, outputPath, flags);
    }

    /** The CountDownLatch a resolution waits on while it runs; null when none runs. */
    public Object latch;

    /** Whether helper has a resolution running: its latch is set and not yet counted down. */
    public static boolean isResolving(MediaHelper helper) {
        synchronized (helper) {
            return helper.latch != null && ((java.util.concurrent.CountDownLatch) helper.latch).getCount() > 0;
        }
    }

    /**
     * A map step of a flow: the value (or, on resumption, the one the continuation holds) goes
     * through the continuation's mapper, which may suspend through the continuation.
     */
    public Object transform(Object value, coroutine.CollectContinuation state) {
        Object input = value != null ? value : state.value;
        return state.mapper == null ? input : state.mapper.apply(input, state);
    }
}
