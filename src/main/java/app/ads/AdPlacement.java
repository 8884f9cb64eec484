package app.ads;

/** A place on screen that shows an ad once asked to load it. */
public interface AdPlacement {
    void load();
}
