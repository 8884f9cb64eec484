/*
 * Builds a JSON object that holds first under "request" and second under "response". The
 * function's input is ignored, and kind is stored but does not change the result.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Function;

/**
 * A transformation step; kind 7 builds the normalizer's input from an ad request and response.
 */
public final class NormalizerInputBuilder implements Function {
    public final int kind;
    public final String first;
    public final String second;

    public NormalizerInputBuilder(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object ignored) {
        JSONObject input = new JSONObject();
        try {
            input.put("request", first);
            input.put("response", second);
        } catch (JSONException e) {
            // Rewraps the checked JSONException as an unchecked one, so apply keeps the Function
            // signature.
            throw new IllegalStateException(e);
        }
        return input;
    }
}
