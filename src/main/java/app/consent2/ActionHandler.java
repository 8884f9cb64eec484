package app.consent2;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Handles actions sent by the consent form page; returns true when it took the action.
 */
public interface ActionHandler {
    Executor getCallbackExecutor();

    boolean handleWebAction(String action, JSONObject args);
}
