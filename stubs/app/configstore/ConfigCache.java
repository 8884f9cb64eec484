// Stand-in for Firebase Remote Config's config cache: the storage its containers are saved to.
package app.configstore;

public final class ConfigCache {
    public final JsResultCallback storage;

    public ConfigCache(JsResultCallback storage) {
        this.storage = storage;
    }
}
