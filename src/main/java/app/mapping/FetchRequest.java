package app.mapping;

public class FetchRequest {
}
