package files;

public class DownloadFile {
}
