package checks;

public class Equality {
}
