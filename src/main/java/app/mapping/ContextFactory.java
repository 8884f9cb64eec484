/*
 * Builds a new object from three providers on each get call; kind, fixed by the constructor used,
 * chooses which. Kind 0 pairs the given context provider with StoreModule's database name and
 * schema version to make a DatabaseHelper; kind 1 pairs the v_2 source with c7.a_2.a and c7.a_2.b
 * to make a u6.d_2.
 */
package app.mapping;

import android.content.Context;

import o7.v_2;

public final class ContextFactory implements v6.b_2 {
    public final int kind;
    public final jc.a_2 firstProvider;
    public final jc.a_2 secondProvider;
    public final jc.a_2 contextProvider;

    public ContextFactory(jc.a_2 contextProvider) {
        this.kind = 0;
        x9.e_2 primary = StoreModule.databaseName;
        pb.e_2 secondary = StoreModule.schemaVersion;

        this.contextProvider = contextProvider;
        firstProvider = primary;
        secondProvider = secondary;
    }

    public ContextFactory(v_2 source) {
        this.kind = 1;
        x9.e_2 primary = c7.a_2.a;
        pb.e_2 secondary = c7.a_2.b;

        this.contextProvider = source;
        firstProvider = primary;
        secondProvider = secondary;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = (Context) contextProvider.get();
                String name = (String) firstProvider.get();
                // Unboxing throws NullPointerException if the version provider yields null.
                int version = (Integer) secondProvider.get();
                return new DatabaseHelper(version, context, name);
            default:
                return new u6.d_2(
                        (Context) contextProvider.get(),
                        (c7.b_2) firstProvider.get(),
                        (c7.b_2) secondProvider.get()
                );
        }
    }
}
