/*
 * Implements a context as a list of elements, and v, holding no elements, is the shared empty
 * context. Joining folds the other context's elements in through PLUS. PLUS drops any element with
 * the same key before it appends, so each key occurs at most once. Keys compare by identity, and a
 * result holding one element is that element itself.
 */
package mc;

import java.util.ArrayList;
import java.util.List;

import uc.p_2;

/**
 * The context with no elements, and the plus of several elements as a list of them.
 */
public final class CombinedContext implements k_2 {

    public static final CombinedContext v = new CombinedContext(new ArrayList<>());

    /**
     * Fold step of plus: adds an element to the accumulated context, replacing one of the same key.
     */
    static final p_2 PLUS = (acc, element) -> {
        // The old element with this key is removed first, so the appended element replaces it.
        k_2 context = ((k_2) acc).j(((i) element).getKey());
        List<i> elements = new ArrayList<>();
        // Copies the remaining elements, in fold order, into the new list.
        context.k(elements, (list, e) -> {
            ((List<i>) list).add((i) e);
            return list;
        });
        elements.add((i) element);
        // A lone element is its own context, so it is not wrapped in a list.
        return elements.size() == 1 ? elements.get(0) : new CombinedContext(elements);
    };

    private final List<i> elements;

    private CombinedContext(List<i> elements) {
        this.elements = elements;
    }

    @Override
    public k_2 f(k_2 context) {
        // Each element of context is folded into this one, so it overrides an element here with
        // the same key. For example, this {A1, B} joined with {A2} gives {B, A2}.
        return context == v ? this : (k_2) context.k(this, PLUS);
    }

    @Override
    public i g(j_2 key) {
        for (i element : elements) {
            if (element.getKey() == key) {
                return element;
            }
        }
        return null;
    }

    @Override
    public k_2 j(j_2 key) {
        List<i> rest = new ArrayList<>();
        for (i element : elements) {
            if (element.getKey() != key) {
                rest.add(element);
            }
        }
        // Nothing matched the key, so the same instance is returned.
        if (rest.size() == elements.size()) {
            return this;
        }
        // The result collapses to v when empty and to the element itself when only one remains.
        return rest.isEmpty() ? v : rest.size() == 1 ? rest.get(0) : new CombinedContext(rest);
    }

    @Override
    public Object k(Object initial, p_2 operation) {
        Object acc = initial;
        for (i element : elements) {
            acc = operation.f(acc, element);
        }
        return acc;
    }

    @Override
    public String toString() {
        return this == v ? "EmptyCoroutineContext" : elements.toString();
    }
}
