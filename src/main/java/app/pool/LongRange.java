package app.pool;

import java.util.Objects;

/**
 * Two values kept together, such as a result code with its message or a flag with a size.
 */
public final class LongRange {

    public final Object first;
    public final Object second;

    public LongRange(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        LongRange other = (LongRange) obj;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) ^ Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
