package app.remoteconfig.store;

public class ConfigFetcher {
}
