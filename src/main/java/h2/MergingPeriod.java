package h2;

import n2.h1_2;
import n2.ContinueLoadingCallback;
import n2.y0_2;

/**
 * A period merged from child periods (Q): O counts the children still preparing, P holds all
 * their track groups once they are ready, and N is told of progress.
 */
public abstract class MergingPeriod implements y0_2 {
    public Callback N;
    public int O;
    public ChildPeriod[] Q;
    public h1_2 P;

    public interface Callback extends ContinueLoadingCallback {
        void f(MergingPeriod period);
    }
}
