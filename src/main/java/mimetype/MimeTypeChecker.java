package mimetype;

public class MimeTypeChecker {
}
