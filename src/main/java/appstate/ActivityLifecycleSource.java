package appstate;

public interface ActivityLifecycleSource {
}
