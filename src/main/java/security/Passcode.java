package security;

public class Passcode {
}
