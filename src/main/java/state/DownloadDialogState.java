package state;

/**
 * What a choice dialog of a download works on: the activity, the item and who receives the
 * choice. Kind 21 is the picture size choice, the only one created.
 */
public final class DownloadDialogState {

    public final int kind;
    public Object activity;
    public Object item;
    public Object callback;

    public DownloadDialogState(int kind, boolean unused) {
        this.kind = kind;
    }
}
