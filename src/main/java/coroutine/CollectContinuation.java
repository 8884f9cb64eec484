/*
 * Resumption frame for a MediaHelper's transform. It keeps a collector and a mapper between
 * suspensions, and each resume stores the value, sets the sign bit of resultBits and re-enters
 * source.transform with itself.
 */
package coroutine;

import coroutines.Continuation;
import media.muxer.MediaHelper;
import suspension.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public MediaHelper collector;
    public final MediaHelper source;
    public Object value;
    public int resultBits;
    public Mapper mapper;

    public CollectContinuation(MediaHelper mediaHelper, Continuation continuation) {
        super(continuation);
        this.source = mediaHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return this.source.transform(null, this);
    }
}
