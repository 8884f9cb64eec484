package app.entries;

public class Entry {
}
