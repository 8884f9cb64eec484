package media;

public class VideoMedia {
}
