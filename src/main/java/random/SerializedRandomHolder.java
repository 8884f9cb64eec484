/*
 * Written in place of SerializedRandom; on read, readResolve returns the shared
 * RandomBase.serializedInstance.
 */
package random;

import java.io.Serializable;

public final class SerializedRandomHolder implements Serializable {
    public static final SerializedRandomHolder INSTANCE = new SerializedRandomHolder();

    private final Object readResolve() {
        return RandomBase.serializedInstance;
    }
}
