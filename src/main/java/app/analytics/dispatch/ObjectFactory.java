/*
 * Supplies a new SHA-256 digest holder on every get, for a pool to hand out.
 */
package app.analytics.dispatch;

import digest.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.Supplier;

/**
 * Makes the objects of a pool; kind 22 makes SHA-256 digest holders.
 */
public final class ObjectFactory implements Supplier {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The kind is not consulted, and a platform without SHA-256 gets an unchecked
        // IllegalStateException that wraps the cause.
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
