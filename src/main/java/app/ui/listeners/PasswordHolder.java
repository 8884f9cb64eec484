package app.ui.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password end icon of a text field: a click (ClickHandler kind 2) shows or hides the text.
 */
public final class PasswordHolder extends EndIconHandler {

    public PasswordHolder(TextInputLayout layout, View view) {
        super(layout, view);
    }

    /** Whether the field's password mask is on, so that a click takes it off. */
    public static boolean isPasswordVisible(PasswordHolder holder) {
        EditText field = holder.layout.getEditText();
        return field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
