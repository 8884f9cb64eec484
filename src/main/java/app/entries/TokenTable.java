package app.entries;

public class TokenTable {
}
