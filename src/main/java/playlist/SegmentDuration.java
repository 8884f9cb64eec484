package playlist;

public class SegmentDuration {
}
