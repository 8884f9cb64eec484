package app.remoteconfig.store;

public class ConfigSnapshot {
}
