package app.ui.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The dropdown end icon of a text field: a click (ClickHandler kind 1) opens or closes the list.
 */
public final class DropdownHolder extends EndIconHandler {

    public DropdownHolder(TextInputLayout layout, View view) {
        super(layout, view);
    }

    public static void toggleDropdown(DropdownHolder holder, AutoCompleteTextView field) {
        if (field == null) {
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
