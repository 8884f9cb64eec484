package common;

public class Analytics {
}
