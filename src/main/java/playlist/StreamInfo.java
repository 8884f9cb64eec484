package playlist;

public class StreamInfo {
}
