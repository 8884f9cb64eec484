package collect;

/**
 * Makes fixed lists.
 */
public abstract class FrozenLists {
    /** A list holding the one index. */
    public static IntegerList of(int index) {
        return IntegerList.of(index);
    }
}
