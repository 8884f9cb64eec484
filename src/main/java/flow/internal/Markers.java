package flow.internal;

import e4.e0_2;

public abstract class Markers {

    /**
     * One shared instance, so checks against it can compare by identity.
     */
    public static final e0_2 NULL = new e0_2("NULL", 1);

}
