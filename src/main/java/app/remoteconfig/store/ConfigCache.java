package app.remoteconfig.store;

public class ConfigCache {
}
