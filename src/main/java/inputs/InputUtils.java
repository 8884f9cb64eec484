package inputs;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Reads dialog input fields. */
public final class InputUtils {
    private InputUtils() {
    }

    /** The trimmed text, or null after showing errorId on the layout when the field is empty. */
    public static String getInputText(EditText editText, TextInputLayout layout, int errorId) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            layout.setError(layout.getContext().getString(errorId));
            return null;
        }
        return text;
    }
}
