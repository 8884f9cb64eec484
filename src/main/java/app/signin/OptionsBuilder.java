package app.signin;

import java.util.HashSet;

/**
 * Sign-in options being built: kind 2 asks for the user's basic profile; scopes added later.
 */
public final class OptionsBuilder {
    public final int kind;
    public final HashSet<Object> scopes = new HashSet<>();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }

    public OptionsBuilder requestScope(Object scope) {
        scopes.add(scope);
        return this;
    }
}
