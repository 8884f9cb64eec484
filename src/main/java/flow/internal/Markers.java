/*
 * Holds NULL, a single shared Symbol named "NULL".
 */
package flow.internal;

import e4.Symbol;

public abstract class Markers {

    public static final Symbol NULL = new Symbol("NULL", 1);

}
