package com.google.android.gms.internal.ads;

import java.util.function.Function;

import app.consent2.ConsentManager;

/**
 * A transformation step: kind 10 runs the normalizer function (zl) on its input, kind 11 puts
 * the app's ad types into a normalized response.
 */
public final class ik_2 implements Function {
    public final Object target;
    public final int kind;

    public ik_2(zl normalizer, int kind) {
        this.target = normalizer;
        this.kind = kind;
    }

    public ik_2(ConsentManager manager, int kind) {
        this.target = manager;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 10) {
            return ((zl) target).call(input);
        }
        return ((ConsentManager) target).updateAdTypes(String.valueOf(input));
    }
}
