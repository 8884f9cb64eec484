package mc;

import uc.p_2;

/**
 * An indexed set of context elements: f joins two contexts, g finds an element, j drops one and
 * k folds over all of them.
 */
public interface k_2 {

    k_2 f(k_2 context);

    i g(j_2 key);

    k_2 j(j_2 key);

    Object k(Object initial, p_2 operation);
}
