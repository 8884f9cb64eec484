package app.resources;

import app.http.SerializableRequest;

/** The key requests are told apart by: their URL. */
public abstract class ResourceKeys {
    public static String keyOf(SerializableRequest request) {
        return request.url;
    }
}
