package app.util;

public class OptionalValue {
}
