package logconfig;

public class LogLevel {
}
