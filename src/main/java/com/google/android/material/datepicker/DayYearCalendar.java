package com.google.android.material.datepicker;

/**
 * A calendar that shows either its day grid (1) or its year list (2); z is the one shown.
 */
public abstract class DayYearCalendar {
    public int z = 1;

    /** Shows the given selector. */
    public abstract void g(int selector);
}
