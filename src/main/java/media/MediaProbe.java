package media;

public class MediaProbe {
}
