package coroutines;

import java.util.function.BiFunction;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.CoroutineContextValue;
import coroutine.EmptyContext;

/**
 * The fold step of adding one context to another: each element of the added context goes on
 * top of the accumulated one, replacing an element under the same key. fold calls it with the
 * context so far and the next element.
 */
public final class PlusFolder implements BiFunction<Object, Object, Object> {
    public static final PlusFolder INSTANCE = new PlusFolder();

    @Override
    public Object apply(Object accumulated, Object element) {
        ContextElement added = (ContextElement) element;
        CoroutineContextValue rest = minusKey((CoroutineContextValue) accumulated, added.getKey());
        return rest == EmptyContext.INSTANCE ? added : new Combined(rest, added);
    }

    static CoroutineContextValue minusKey(CoroutineContextValue context, ContextKey key) {
        if (context instanceof Combined) {
            Combined combined = (Combined) context;
            if (combined.element.getKey().equals(key)) {
                return combined.left;
            }
            CoroutineContextValue left = minusKey(combined.left, key);
            if (left == combined.left) {
                return combined;
            }
            return left == EmptyContext.INSTANCE ? combined.element : new Combined(left, combined.element);
        }
        if (context instanceof ContextElement && ((ContextElement) context).getKey().equals(key)) {
            return EmptyContext.INSTANCE;
        }
        return context;
    }

    /** Two or more elements: those of left, then element. */
    static final class Combined implements CoroutineContextValue {
        final CoroutineContextValue left;
        final ContextElement element;

        Combined(CoroutineContextValue left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object fold(Object initial, Object operation) {
            return ((BiFunction<Object, Object, Object>) operation).apply(left.fold(initial, operation), element);
        }
    }
}
