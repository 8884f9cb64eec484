package core;

public class LoggingComponent {
}
