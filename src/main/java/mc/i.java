/*
 * Default methods let a single element act as a whole context: it finds or drops only its own key,
 * and folds over itself once.
 */
package mc;

import uc.p_2;

/**
 * A context element is a context holding only itself.
 */
public interface i extends k_2 {

    j_2 getKey();

    @Override
    default i g(j_2 key) {
        return getKey() == key ? this : null;
    }

    @Override
    default k_2 j(j_2 key) {
        // Dropping its own key leaves the empty context v.
        return getKey() == key ? CombinedContext.v : this;
    }

    @Override
    default Object k(Object initial, p_2 operation) {
        return operation.f(initial, this);
    }

    @Override
    default k_2 f(k_2 context) {
        return context == CombinedContext.v ? this : (k_2) context.k(this, CombinedContext.PLUS);
    }
}
