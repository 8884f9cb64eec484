package o;

/**
 * Seven values handed on together: the four corners (a to d), the two edge kinds (e, f) and the
 * styled attributes they were read from (g).
 */
public final class x3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
