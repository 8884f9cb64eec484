package o2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept per key for one kind of holder (kind).
 */
public final class m_2 {
    public final int kind;
    public final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    public m_2(int kind) {
        this.kind = kind;
    }
}
