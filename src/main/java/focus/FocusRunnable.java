/*
 * Posted work that focuses an EditText and asks the input method to show the keyboard for it; run
 * ignores kind.
 */
package focus;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Kind 0: gives the field focus and shows the soft keyboard for it. */
public final class FocusRunnable implements Runnable {
    public final EditText editText;
    public final int kind;

    public FocusRunnable(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Focus is requested before showSoftInput, which is asked for this same view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
