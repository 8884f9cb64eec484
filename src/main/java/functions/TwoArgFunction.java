package functions;

/**
 * A suspendable block: it takes its receiver and the continuation to resume when done.
 */
public interface TwoArgFunction {

    Object invoke(Object receiver, Object completion);
}
