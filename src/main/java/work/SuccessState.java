/*
 * A stateless marker for success that prints as SUCCESS.
 */
package work;

public final class SuccessState {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
