package app.format;

public class Formatter {
}
