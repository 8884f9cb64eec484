package tracks;

public class TrackFormat {
}
