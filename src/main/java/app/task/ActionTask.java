/*
 * Runs a consent form action against a chain of handlers. run turns args into JSON: null, empty or
 * unparsable text becomes an empty object. dispatch then gives the action to one handler on that
 * handler's executor. When the handler returns false, the next handler is dispatched from inside
 * that task, so handlers run one after another and never overlap.
 */
package app.task;

import app.consent2.ActionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one consent form action: the handlers are asked in order, each on its own callback
 * executor, until one takes it.
 */
public final class ActionTask implements Runnable {
    public final String action;
    public final String args;
    public final ActionHandler[] handlers;

    public ActionTask(String action, String args, ActionHandler[] handlers) {
        this.action = action;
        this.args = args;
        this.handlers = handlers;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        dispatch(0, json);
    }

    public void dispatch(int index, JSONObject json) {
        // The chain ends quietly once every handler has declined, or at once when the array is
        // empty.
        if (index >= handlers.length) {
            return;
        }
        ActionHandler handler = handlers[index];
        handler.getCallbackExecutor().execute(() -> {
            if (!handler.handleWebAction(action, json)) {
                dispatch(index + 1, json);
            }
        });
    }
}
