package media;

import java.io.IOException;

/**
 * A media container that cannot be read.
 */
public final class ContainerException extends IOException {

    public ContainerException(String message) {
        super(message);
    }

    public static ContainerException malformed(String message) {
        return new ContainerException(message);
    }
}
