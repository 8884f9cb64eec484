package vc;

/**
 * Gives the number of arguments a function object takes.
 */
public interface Arity {

    int getArity();
}
