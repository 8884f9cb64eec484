package app.videopreview;

public class VideoPreviewHosts {
}
