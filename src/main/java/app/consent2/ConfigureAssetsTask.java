package app.consent2;

import org.json.JSONObject;

/**
 * Answers the form page's "configure_app_assets" action. The app has no extra assets for the
 * form, so the form is told its loading is complete, on the callback executor.
 */
public final class ConfigureAssetsTask implements Runnable {
    public final ConsentManager manager;
    public final int kind;

    public ConfigureAssetsTask(ConsentManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.getCallbackExecutor().execute(() -> manager.handleWebAction("load_complete", new JSONObject()));
    }
}
