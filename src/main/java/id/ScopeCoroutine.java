package id;

import dd.b1_2;

/**
 * A job that only scopes the coroutines below it.
 */
public class ScopeCoroutine extends b1_2 {
}
