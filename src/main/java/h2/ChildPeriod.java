package h2;

import n2.h1_2;

/**
 * One child period of a merged period; its track groups (d0) are known once f confirms it is
 * prepared.
 */
public abstract class ChildPeriod {
    public h1_2 d0;

    public abstract void f();
}
