/*
 * Returns the holder it was built with on every get, so a Lazy wrapping it always yields that same
 * holder.
 */
package app.consent2;

import app.ui.wrap.MultiPurposeHolder;

import java.util.function.Supplier;

/**
 * Supplies the consent form's holder.
 */
public final class FormFactory implements Supplier {
    public final MultiPurposeHolder holder;

    public FormFactory(MultiPurposeHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder;
    }
}
