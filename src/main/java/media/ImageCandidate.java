package media;

public class ImageCandidate {
}
