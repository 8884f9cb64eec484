package viewcompat;

import android.util.SparseArray;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Per-view state of unhandled key dispatch below API 28: the views with unhandled-key listeners,
 * the key codes captured by a view until their key-up, and the last event seen.
 */
public final class UnhandledKeyEventManager {
    public WeakHashMap viewsWithListeners;
    public SparseArray capturedKeys;
    public Reference lastDispatchedEvent;
}
