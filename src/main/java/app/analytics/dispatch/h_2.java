package app.analytics.dispatch;

/**
 * Where a consent setting came from; v is the character that stands for it in a saved consent
 * string.
 */
public enum h_2 {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4');

    public final char v;

    h_2(char v) {
        this.v = v;
    }
}
