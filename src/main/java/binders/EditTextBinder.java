/*
 * Sets up the preference dialog's text field as single-line URI input, with the caret placed after
 * the existing text.
 */
package binders;

import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.preference.EditTextPreference;

/**
 * Makes the start page field a one-line web address field.
 */
public final class EditTextBinder implements EditTextPreference.OnBindEditTextListener {

    @Override
    public void onBindEditText(@NonNull EditText editText) {
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // Selecting at the text length puts the caret at the end, so the current address can be
        // extended straight away.
        editText.setSelection(editText.getText().length());
    }
}
