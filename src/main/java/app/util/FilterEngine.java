package app.util;

public class FilterEngine {
}
