package app.entries;

public class ValueHolder {
}
