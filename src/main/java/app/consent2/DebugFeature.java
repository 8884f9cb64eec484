package app.consent2;

public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}
