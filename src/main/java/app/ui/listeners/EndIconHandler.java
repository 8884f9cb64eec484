package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/** The end icon of a text field: the field's layout and the icon's view. */
public abstract class EndIconHandler {
    public final TextInputLayout layout;
    public final View view;

    public EndIconHandler(TextInputLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }
}
