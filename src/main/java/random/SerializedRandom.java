/*
 * Serializes as the shared holder instead of its own state.
 */
package random;

import java.io.Serializable;

public final class SerializedRandom extends RandomBase implements Serializable {
    private final Object writeReplace() {
        return SerializedRandomHolder.INSTANCE;
    }
}
