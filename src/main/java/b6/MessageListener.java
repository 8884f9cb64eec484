package b6;

import java.io.IOException;

/**
 * The data ended before a read was complete.
 */
public final class MessageListener extends IOException {
    public MessageListener() {
        super("Unexpected end of data");
    }
}
