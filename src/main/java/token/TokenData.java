/*
 * An immutable value filled by one constructor call with no checks, so every field except
 * registrationStatus may be null.
 */
package token;

/**
 * A registration token with its status, lifetime and creation time (seconds since the epoch).
 */
public final class TokenData {

    public final String token;
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    /**
     * Boxed, unlike registrationStatus, so it can be null when the lifetime is not known.
     */
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String error;

    public TokenData(String token, int registrationStatus, String authToken, String refreshToken, Long expiresInSecs, Long tokenCreationEpochInSecs, String error) {
        this.token = token;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.error = error;
    }
}
