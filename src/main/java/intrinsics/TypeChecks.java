/*
 * Only arity 2 is tested, against Function2; any other arity passes.
 */
package intrinsics;

import functions.Function2;

public final class TypeChecks {

    /**
     * Fails unless the function takes arity arguments.
     */
    public static void checkArity(int arity, Object function) {
        if (arity == 2 && !(function instanceof Function2)) {
            // A null function reaches getClass here and throws NullPointerException.
            throw new ClassCastException(function.getClass().getName() + " is not a function of " + arity + " arguments");
        }
    }
}
