package app.previewhosts;

public class PreviewHosts2 {
}
