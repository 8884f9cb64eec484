package common;

public class IndexedRunnable {
}
