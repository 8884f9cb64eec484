package app.pathutils;

public class PathUtils {
}
