/*
 * Holds three integer values on top of a prompt state that is built from a string.
 */
package app.ui.dialog;

import prompts.PromptState;

public final class StateHolder extends PromptState {
    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public StateHolder(Object o) {
        // The argument is cast, so anything not a String throws ClassCastException.
        super((String) o);
    }
}
