package applauncher;

import launcher.ServiceLauncher;

/**
 * The download service launcher used by the app's own components.
 */
public final class AppServiceLauncher extends ServiceLauncher {

    public AppServiceLauncher(int kind) {
        super(kind);
    }
}
