package ej;

/**
 * An item tested by filters: what it belongs to (c) and its time (g), null when unknown.
 */
public final class a_2 {
    public final Owner c;
    public final Long g;

    public a_2(Owner owner, Long time) {
        this.c = owner;
        this.g = time;
    }

    public static final class Owner {
        public final Object v;

        public Owner(Object v) {
            this.v = v;
        }
    }
}
