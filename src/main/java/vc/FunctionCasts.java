package vc;

/**
 * Checks before a cast to a function type.
 */
public abstract class FunctionCasts {

    /**
     * Throws when the object is a function of another arity than the one it is cast to.
     */
    public static void a(int arity, Object function) {
        if (function instanceof Arity && ((Arity) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }
}
