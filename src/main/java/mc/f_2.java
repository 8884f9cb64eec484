package mc;

/**
 * A continuation: receives the result of a suspended call and names the context it runs in.
 */
public interface f_2 {

    void e(Object result);

    k_2 getContext();
}
