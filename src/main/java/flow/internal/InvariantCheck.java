/*
 * Fold step run over an emission's context elements. For each element it fetches the element under
 * the same key from the collector's context. Each matching element adds one. A job element must
 * trace back to the collector's job through scope coroutines, or an IllegalStateException is
 * thrown.
 */
package flow.internal;

import dd.b1_2;
import dd.s0_2;
import dd.JobKey;

import id.ScopeCoroutine;

import uc.p_2;

public final class InvariantCheck extends vc.i implements p_2 {

    public final SafeFlowCollector collector;

    public InvariantCheck(SafeFlowCollector collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public final Object f(Object accumulator, Object contextElement) {
        int acc = ((Number) accumulator).intValue();
        mc.i element = (mc.i) contextElement;
        mc.j_2 key = element.getKey();
        // Null when the collector's context has nothing under this key.
        mc.i collectJob = collector.context.g(key);
        if (key == JobKey.w) {
            s0_2 originTransitiveParent = (s0_2) collectJob;
            s0_2 emissionParent = (s0_2) element;

            // Climb through scope coroutines until the collecting job or another job is reached
            while (true) {
                if (emissionParent == null) {
                    break;
                }
                if (emissionParent == originTransitiveParent || !(emissionParent instanceof ScopeCoroutine)) {
                    break;
                }
                // Reads the parent handle of this scope coroutine through b1_2.w. A missing handle
                // ends the climb at null, which then fails the comparison below unless the
                // collector's job is also null.
                dd.ChildHandle parentHandle = (dd.ChildHandle) b1_2.w.get((b1_2) emissionParent);
                if (parentHandle != null) {
                    emissionParent = parentHandle.getParent();
                    continue;
                }
                emissionParent = null;
            }

            if (emissionParent != originTransitiveParent) {
                String message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + originTransitiveParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                throw new IllegalStateException(message.toString());
            }

            // A job counts as a match only when the collector has one.
            if (originTransitiveParent != null) {
                acc += 1;
            }
        } else if (element != collectJob) {
            // A single mismatch pins the total near Integer.MIN_VALUE, so the result can never
            // equal a count of matches.
            acc = Integer.MIN_VALUE;
        } else {
            acc += 1;
        }

        return acc;
    }
}
