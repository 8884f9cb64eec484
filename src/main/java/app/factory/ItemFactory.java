package app.factory;

import matching.QueryParamMatcher;

/**
 * A helper picked by kind. Kind 29 matches query parameters by name prefix, so "_HLS_" takes every
 * "_HLS_..." parameter; kind 8 is handed to the thumbnail loader of the file lists.
 */
public final class ItemFactory implements QueryParamMatcher {

    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(String key, String removed) {
        switch (kind) {
            case 29:
                return key.startsWith(removed);
            default:
                throw new IllegalStateException("Kind " + kind + " matches no parameters");
        }
    }
}
