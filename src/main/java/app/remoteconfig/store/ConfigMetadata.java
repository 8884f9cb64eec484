package app.remoteconfig.store;

public class ConfigMetadata {
}
