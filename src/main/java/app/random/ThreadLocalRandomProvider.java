/*
 * Gives each calling thread its own ThreadLocalRandom, so a returned generator should be used only
 * on the thread that asked for it.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {

    @Override
    public final Random getRandom() {

        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }
}
