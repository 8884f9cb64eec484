package codecs;

public class MimeTypes {
}
