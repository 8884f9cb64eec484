package adblockconfig;

import adblock.AdBlockPrefs;
import adblock.MinerBlockPrefs;

/**
 * Whether one blocker (0 ads, 1 miners) is switched on in the settings.
 */
public final class AdBlockConfig {
    public final int kind;

    public AdBlockConfig(int kind) {
        this.kind = kind;
    }

    public boolean isEnabled() {
        return kind == 0 ? AdBlockPrefs.isAdBlockEnabled() : MinerBlockPrefs.isMinerBlockEnabled();
    }
}
