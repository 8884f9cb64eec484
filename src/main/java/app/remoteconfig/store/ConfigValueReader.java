package app.remoteconfig.store;

public class ConfigValueReader {
}
