package app.download.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Two flags filled in by a background probe: first whether the media is available, second
 * whether it is supported.
 */
public final class BooleanPair {
    public AtomicBoolean first;
    public AtomicBoolean second;
}
