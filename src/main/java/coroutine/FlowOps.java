package coroutine;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import state.FlowState;

/**
 * Merge and zip over value sequences, suspending whenever the collector suspends and going on from
 * the same place when the frame is resumed.
 */
public final class FlowOps {

    private FlowOps() {
    }

    /**
     * Emits every value of both sequences, the first one's before the second one's.
     */
    public static Object merge(FlowState state, Object unused, Continuation continuation) {
        MergeContinuation frame;
        if (continuation instanceof MergeContinuation && (((MergeContinuation) continuation).resultBits & Integer.MIN_VALUE) != 0) {
            frame = (MergeContinuation) continuation;
            frame.resultBits &= Integer.MAX_VALUE;
        } else {
            frame = new MergeContinuation(continuation);
            frame.state = state;
        }
        FlowState current = frame.state;
        while (current.first.hasNext() || current.second != null && current.second.hasNext()) {
            Object value = current.first.hasNext() ? current.first.next() : current.second.next();
            if (current.collector.apply(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return null;
    }

    /**
     * Emits the zipper's combination of each pair, until either sequence ends.
     */
    public static Object zip(FlowState state, Continuation continuation) {
        ZipContinuation frame;
        if (continuation instanceof ZipContinuation && (((ZipContinuation) continuation).resultBits & Integer.MIN_VALUE) != 0) {
            frame = (ZipContinuation) continuation;
            frame.resultBits &= Integer.MAX_VALUE;
        } else {
            frame = new ZipContinuation(continuation);
            frame.state = state;
            frame.transformer = state.zipper;
        }
        FlowState current = frame.state;
        while (current.first.hasNext() && current.second.hasNext()) {
            Object value = frame.transformer.zip(current.first.next(), current.second.next());
            if (current.collector.apply(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return null;
    }
}
