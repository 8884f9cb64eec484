/*
 * Static setup shared by the random classes: builds the serialization singleton and picks the
 * default provider by platform version.
 */
package random;

import app.random.ThreadLocalRandomProvider;

import platform.PlatformVersion;

public abstract class RandomBase {
    public static final RandomProvider defaultProvider;
    public static final SerializedRandom serializedInstance;

    static {
        RandomProvider defaultRandomProvider;
        SerializedRandom serializedRandom = new SerializedRandom();
        serializedInstance = serializedRandom;
        Integer num = PlatformVersion.version;
        // Versions below 34 use DefaultRandomProvider; 34 and above, or a null version, use
        // ThreadLocalRandomProvider.
        if (num != null && num.intValue() < 34) {
            defaultRandomProvider = new DefaultRandomProvider();
        } else {
            defaultRandomProvider = new ThreadLocalRandomProvider();
        }
        defaultProvider = defaultRandomProvider;
    }
}
