/*
 * Resumption frame for a Source. The resumed value goes into result, the sign bit of resultBits is
 * set, and source.apply is called again with a null first argument and this frame.
 */
package coroutine;

import coroutines.Continuation;
import streams.Source;
import suspension.ContinuationImpl;

public final class FlatMapContinuation
    extends ContinuationImpl {

  public final Source source;
  public Source state;
  public Object result;
  public int resultBits;

  public FlatMapContinuation(Source source, Continuation continuation) {
    super(continuation);
    this.source = source;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resultBits |= Integer.MIN_VALUE;
    return this.source.apply(null, this);
  }
}
