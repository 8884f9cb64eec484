package common;

public class FileMoveListener {
}
