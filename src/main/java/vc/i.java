package vc;

/**
 * Base of function objects that know their arity.
 */
public abstract class i implements Arity {

    private final int arity;

    public i(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
