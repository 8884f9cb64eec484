package mimetype;

public class MimeTypeTable {
}
