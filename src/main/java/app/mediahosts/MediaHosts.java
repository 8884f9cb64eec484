package app.mediahosts;

import java.util.Collections;
import java.util.List;

/**
 * Sites whose preview clips AdblockController blocks when the remote config asks for it. The
 * first commit names no host for this rule, so the list is empty until one is configured.
 */
public abstract class MediaHosts {
    public static final List hosts = Collections.emptyList();
}
