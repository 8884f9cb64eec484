package app.tracks;

/** A group of tracks offered by the player, with the media track group it stands for. */
public final class TextSource {
    public final Object trackGroup;

    public TextSource(Object trackGroup) {
        this.trackGroup = trackGroup;
    }
}
