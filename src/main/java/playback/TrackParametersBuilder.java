package playback;

public class TrackParametersBuilder {
}
