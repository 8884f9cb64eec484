package choice;

import android.content.DialogInterface;

import sort.FileSortCallback;

/**
 * Item listener of a single-choice dialog. Kind 7: the file sort dialog, whose item at index i is
 * sort order i + 1; the choice goes to callback and the dialog closes.
 */
public final class SortChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public FileSortCallback callback;

    public SortChoiceListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onSortOrderChosen(which + 1);
        dialog.dismiss();
    }
}
