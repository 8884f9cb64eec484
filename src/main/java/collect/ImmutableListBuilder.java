/*
 * Gathers key-value pairs through the inherited put logic and turns them into an
 * ArrayImmutableList. The count and contents it holds come from the superclass, and an empty
 * builder yields the shared empty list.
 */
package collect;

import builder.ImmutableBuilder;
import text.TextSource;

import java.util.Map;

public final class ImmutableListBuilder extends ImmutableBuilder {
    public ImmutableListBuilder(int i) {
        super(i);
    }

    @Override
    public final ImmutableBuilder put(Object obj, Object obj2) {
        super.put(obj, obj2);
        return this;
    }

    @Override
    public final void putEntry(Map.Entry entry) {
        super.putEntry(entry);
    }

    @Override
    public final ArrayImmutableList build() {
        int i = this.count;
        // With zero pairs the shared EMPTY list comes back, so every empty result is the same
        // object.
        if (i == 0) {
            return ArrayImmutableList.EMPTY;
        }
        Object[] objArr = (Object[]) this.contents;
        int i2 = this.count;
        return new ArrayImmutableList(i2, objArr);
    }

    /**
     * Stores the text source as the key and the string as the value, through the same inherited
     * put that put uses.
     */
    public final void addSource(TextSource textSource, String str) {
        super.put(textSource, str);
    }

    @Override
    public final ImmutableBuilder addAll(Iterable iterable) {
        throw null;
    }
}
