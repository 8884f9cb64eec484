package elevation;

/**
 * Whether a shape draws its shadow.
 */
public final class ShadowSettings {
    public boolean enabled;
}
