package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Kind 1: clears the error of a dialog's input field as soon as the user edits the text. */
public final class ClearErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final int kind;

    public ClearErrorWatcher(TextInputLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.layout.getError() != null) {
            this.layout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
