package app.storage2;

public class FileScanner {
}
