package d4;

/**
 * A session result code.
 */
public final class m1_2 {
    public final int resultCode;

    public m1_2(int resultCode) {
        this.resultCode = resultCode;
    }
}
