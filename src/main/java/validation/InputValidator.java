package validation;

public class InputValidator {
}
