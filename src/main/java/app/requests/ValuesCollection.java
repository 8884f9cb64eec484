package app.requests;

public class ValuesCollection {
}
