package app.continuations;

public class SwitchContinuation {
}
