package app.util;

public class ObjectUtils {
}
