/*
 * A dialog fragment that shows only an indeterminate progress bar inside an alert dialog with no
 * title or buttons.
 */
package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A dialog showing only an indeterminate progress indicator, which the user cannot dismiss. */
public class ProgressDialogBase extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Blocks the back key and outside touches, so the owner must dismiss the fragment in code.
        setCancelable(false);
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        // Converts 24 dp to pixels: at density 2.0 this gives 48 px on each side, and the cast
        // drops any fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext()).setView(progressBar).create();
    }
}
