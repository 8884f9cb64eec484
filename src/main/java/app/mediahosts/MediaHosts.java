package app.mediahosts;

public class MediaHosts {
}
