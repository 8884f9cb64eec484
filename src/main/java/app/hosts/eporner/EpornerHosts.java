/*
 * Fixed host lists for one site: the main host, no exclusions, video sources including a path
 * fragment, and a preview file-name marker.
 */
package app.hosts.eporner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class EpornerHosts{
	public static final List mainHosts=Collections.singletonList("eporner.com");
	public static final List excludedHosts=Collections.emptyList();
	public static final List videoHosts=Collections.unmodifiableList(Arrays.asList("cdn.eporner.com","eporner.com/xhr/video/"));
	public static final List previewSuffixes=Collections.singletonList("-preview.");
}
