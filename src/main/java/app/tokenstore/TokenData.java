package app.tokenstore;

public class TokenData {
}
