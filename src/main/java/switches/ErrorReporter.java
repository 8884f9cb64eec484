package switches;

import adblock.AdBlockPrefs;
import adblock.MinerBlockPrefs;

/**
 * Whether a request filter is switched off (its blocker disabled in the settings): kind 0 the
 * ad blocker, 1 the miner blocker.
 */
public final class ErrorReporter {
    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    public boolean isEnabled() {
        return kind == 0 ? !AdBlockPrefs.isAdBlockEnabled() : !MinerBlockPrefs.isMinerBlockEnabled();
    }
}
