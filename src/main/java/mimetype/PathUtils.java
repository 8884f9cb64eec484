package mimetype;

public class PathUtils {
}
