package mimetypes;

public class PathUtils {
}
