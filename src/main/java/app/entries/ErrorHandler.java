package app.entries;

public class ErrorHandler {
}
