/*
 * Supplies java.util.Random instances by reading them from a PerThreadRandom store.
 */
package random;

import com.google.android.gms.internal.ads.PerThreadRandom;

import java.util.Random;

import checks.SafeFlowCollector;

public final class DefaultRandomProvider extends RandomProvider {
    public final PerThreadRandom storage = new PerThreadRandom(8);

    @Override // random.RandomProvider
    public final Random getRandom() {
        Object obj = this.storage.get();
        SafeFlowCollector.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
