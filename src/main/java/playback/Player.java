package playback;

/**
 * The media player as the track menu sees it.
 */
public interface Player {
    /** Command 29: the track selection can be changed. */
    int COMMAND_SET_TRACK_SELECTION_PARAMETERS = 29;

    boolean supportsCommand(int command);

    TrackParametersBuilder.Parameters getTrackParameters();

    void setTrackParameters(TrackParametersBuilder.Parameters parameters);
}
