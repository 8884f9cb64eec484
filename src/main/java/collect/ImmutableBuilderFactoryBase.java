package collect;

import java.io.Serializable;

import builder.ImmutableBuilder;

/**
 * The stream form of an immutable map: its pairs, rebuilt into a map when read back.
 */
public abstract class ImmutableBuilderFactoryBase implements Serializable {

    private final Object[] alternating;

    public ImmutableBuilderFactoryBase(ImmutableMapBase map) {
        ArrayImmutableList list = (ArrayImmutableList) map;
        this.alternating = java.util.Arrays.copyOf(list.alternating, list.size * 2);
    }

    public abstract ImmutableBuilder createBuilder(int size);

    private Object readResolve() {
        int size = alternating.length / 2;
        ImmutableBuilder builder = createBuilder(size);
        for (int i = 0; i < size; i++) {
            builder.put(alternating[2 * i], alternating[2 * i + 1]);
        }
        return builder.build();
    }
}
