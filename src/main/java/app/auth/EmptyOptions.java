/*
 * A single shared Options value that carries no settings, so every EmptyOptions equals every other
 * and all share one fixed hash.
 */
package app.auth;

import app.api.Options;

import app.util.ObjectUtils;

import java.util.Arrays;

public final class EmptyOptions implements Options {
    public static final EmptyOptions instance = new EmptyOptions();

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    public final int hashCode() {
        // The hash comes from a fixed array built on each call, so it is the same for every
        // instance.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
