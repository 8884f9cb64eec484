package listeners;

public class FileMoveListener {
}
