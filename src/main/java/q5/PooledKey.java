package q5;

/**
 * A pooled lookup key; b and c are the parts it is made of.
 */
public final class PooledKey {
    public Object b;
    public Object c;
}
