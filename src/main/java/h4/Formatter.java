package h4;

/**
 * Packs what a renderer supports for a format into one int: format support, adaptive support,
 * tunneling support and hardware acceleration, each in its own bits.
 */
public final class Formatter {
    private Formatter() {}

    public static int f(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
