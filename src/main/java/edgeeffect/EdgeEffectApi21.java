/*
 * Static helper that passes a pull and its touch position to EdgeEffect.onPull.
 */
package edgeeffect;

import android.widget.EdgeEffect;

public final class EdgeEffectApi21 {

    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
