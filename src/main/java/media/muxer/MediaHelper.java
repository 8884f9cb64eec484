package media.muxer;

/**
 * Holds the parts of one pending list operation. Kinds 5 (file list) and 8 (start-page short
 * cuts): secondary is the list adapter and primary the undo bar shown while the removal waits.
 */
public final class MediaHelper {
    public final int kind;
    public Object primary;
    public Object secondary;

    public MediaHelper(Object secondary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
    }
}
