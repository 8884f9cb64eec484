package errors;

public class UnsupportedMediaException {
}
