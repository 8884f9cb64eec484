package tasks;

import java.io.Serializable;

/**
 * Extra details of a download request: the page title to name the file after and where the
 * request came from (for example "web_view_dialog").
 */
public class DownloadOptions implements Serializable {

    public String title;
    public String origin;
}
