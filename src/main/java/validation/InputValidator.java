package validation;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks a text field's value, showing the error on its layout.
 */
public abstract class InputValidator {
    /** True (and the error shown) when value is empty. */
    public static boolean hasError(TextInputLayout layout, String value) {
        if (value == null || value.trim().isEmpty()) {
            layout.setError(layout.getContext().getString(valnonix.apps.vd.R.string.addDownloadDialogNoUrlErrorMsg));
            return true;
        }
        layout.setError(null);
        return false;
    }
}
