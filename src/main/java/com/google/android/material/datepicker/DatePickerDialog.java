package com.google.android.material.datepicker;

import android.widget.Button;

/**
 * A date picker dialog: b0 is its confirm button, h() takes the chosen date.
 */
public abstract class DatePickerDialog {
    public Button b0;

    public abstract void h();
}
