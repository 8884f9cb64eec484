/*
 * Fold step that ignores each element and returns the running int plus one; folding from 0 over
 * three elements gives 3.
 */
package flow.internal;

import uc.p_2;

public final class CountElements extends vc.i implements p_2 {

    public static final CountElements COUNTER = new CountElements(2);

    public CountElements(int size) {
        super(size);
    }

    @Override
    public final Object f(Object acc, Object element) {
        int count = ((Number) acc).intValue();
        mc.i contextElement = (mc.i) element;
        return count + 1;
    }
}
