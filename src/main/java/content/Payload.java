package content;

import layout.ContentInfoImpl;

/**
 * Content received by a view: the platform content info, wrapped.
 */
public final class Payload {
    public final ContentInfoImpl info;

    public Payload(ContentInfoImpl info) {
        this.info = info;
    }
}
