package mpd;

import java.util.Set;

/**
 * A playlist that breaks its rules; violations tell which.
 */
public final class ValidationException extends Exception {

    public final Set violations;

    public ValidationException(Set violations) {
        super("Invalid playlist: " + violations);
        this.violations = violations;
    }
}
