/*
 * Base type for sources that hand out a java.util.Random.
 */
package random;

import java.util.Random;

public abstract class RandomProvider extends RandomBase {
    public abstract Random getRandom();
}
