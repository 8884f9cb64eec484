/*
 * Static helpers that call EdgeEffect.getDistance and onPullDistance, the stretch-distance methods
 * that EdgeEffect gained in API 31.
 */
package edgeeffect;

import android.widget.EdgeEffect;

public final class EdgeEffectApi31 {

    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
