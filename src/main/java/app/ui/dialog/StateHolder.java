package app.ui.dialog;

import app.controller.ViewController;

public final class StateHolder extends ViewController {
    /**
     * Three int fields, zero until assigned; reset comes from the superclass.
     */
    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public StateHolder(Object o) {
        super(o);
    }
}
