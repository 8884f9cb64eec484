package session;

import app.holder.ObjectWrapper;

import concurrency.ScopeFactory;

/**
 * A named session around a player, whose work runs in its own scope.
 */
public final class ScopedSession {
    public final String name;
    public final ObjectWrapper player;
    public final SessionOptions options;
    public final ScopeFactory scope;

    public ScopedSession(String name, ObjectWrapper player, SessionOptions options, ScopeFactory scope) {
        this.name = name;
        this.player = player;
        this.options = options;
        this.scope = scope;
    }
}
