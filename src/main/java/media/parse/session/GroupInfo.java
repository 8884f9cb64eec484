package media.parse.session;

/**
 * The kind of media a group of DASH streams carries.
 */
public interface GroupInfo {

    boolean isVideo();

    boolean isAudio();
}
