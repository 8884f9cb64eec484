package app.entries;

public class EntryList {
}
