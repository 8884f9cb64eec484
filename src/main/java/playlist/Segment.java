package playlist;

public class Segment {
}
