package app.remoteconfig;

public class RemoteConfig {
}
