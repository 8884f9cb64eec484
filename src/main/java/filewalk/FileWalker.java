package filewalk;

public class FileWalker {
}
