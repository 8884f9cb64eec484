package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The "clear text" end icon: a click (ClickHandler kind 0) empties the field.
 */
public final class ClearTextHandler extends EndIconHandler {

    public ClearTextHandler(TextInputLayout layout, View view) {
        super(layout, view);
        view.setOnClickListener(new ClickHandler(this, 0));
    }
}
