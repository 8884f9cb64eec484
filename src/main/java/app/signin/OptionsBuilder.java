package app.signin;

public class OptionsBuilder {
}
