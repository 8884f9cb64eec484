package tracks;

public class SegmentEntry {
}
