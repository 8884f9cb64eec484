/*
 * Holds one MessageDigest in a final field so callers can keep and reuse it.
 */
package digest;

import java.security.MessageDigest;

/**
 * A reusable message digest.
 */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
