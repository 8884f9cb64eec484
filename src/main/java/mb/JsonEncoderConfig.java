package mb;

import java.util.Map;

/**
 * How values are written as JSON: encoders by class for objects (a) and plain values (b), the
 * encoder for other classes (c) and whether null fields are left out (d).
 */
public final class JsonEncoderConfig {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final Object c;
    public final boolean d;

    public JsonEncoderConfig(Map<Class<?>, Object> a, Map<Class<?>, Object> b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
