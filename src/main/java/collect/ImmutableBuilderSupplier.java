/*
 * Factory built around an ImmutableMapBase, passed to its superclass, that answers each builder
 * request with a list builder of the requested capacity.
 */
package collect;

import builder.ImmutableBuilder;

public final class ImmutableBuilderSupplier extends ImmutableBuilderFactoryBase {

    public ImmutableBuilderSupplier(ImmutableMapBase immutableMapBase) {
        super(immutableMapBase);
    }

    @Override
    public final ImmutableBuilder createBuilder(int i) {
        return new ImmutableListBuilder(i);
    }
}
