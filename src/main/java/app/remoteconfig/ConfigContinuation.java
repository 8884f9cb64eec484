package app.remoteconfig;

public class ConfigContinuation {
}
