package playback;

public class TextSource {
}
