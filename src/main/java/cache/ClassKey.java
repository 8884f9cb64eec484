/*
 * A value key over three classes, usable in hash maps.
 */
package cache;

/** A key made of three classes, equal when all three are. */
public final class ClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public ClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassKey)) {
            return false;
        }
        ClassKey other = (ClassKey) o;
        // first and second must not be null, or this throws. A null third matches only a null
        // third.
        return first.equals(other.first) && second.equals(other.second)
                && (third == null ? other.third == null : third.equals(other.third));
    }

    @Override
    public int hashCode() {
        int result = first.hashCode() * 31 + second.hashCode();
        // Multiplying by 31 at each step keeps field order significant. A null third adds 0.
        return result * 31 + (third != null ? third.hashCode() : 0);
    }
}
