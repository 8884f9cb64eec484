package app.tokenstore;

/**
 * A stored token: its type, value, when it was issued and how long it lives (seconds).
 */
public final class TokenData {
    public int type;
    public String token;
    public String value;
    public long issuedAt;
    public long ttl;
}
