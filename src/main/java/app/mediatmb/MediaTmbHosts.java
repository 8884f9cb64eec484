package app.mediatmb;

public class MediaTmbHosts {
}
