package app.entries;

public class ResponseFormat {
}
