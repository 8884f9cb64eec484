// Stand-in for the Firebase Remote Config feature flags: no config server is reached, so every
// flag keeps its bundled default, off (kind 26 is the new-app check, whose address the remote
// config would carry).
package app.flags;

public final class FeatureFlag {

    public final int kind;

    public FeatureFlag(int kind) {
        this.kind = kind;
    }

    public boolean isEnabled() {
        return false;
    }
}
