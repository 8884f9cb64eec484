/*
 * Fixed host and path lists for one site; downloadPaths and downloadPrefixes hold the same
 * get_file path, and both exclusion lists are empty.
 */
package app.hosts.upornia;

import java.util.Collections;
import java.util.List;

public abstract class UpornHosts{
	public static final List downloadPaths= Collections.singletonList("upornia.com/get_file/");
	public static final List hosts=Collections.singletonList("upornia.com");
	public static final List excludedHosts=Collections.emptyList();
	public static final List downloadPrefixes=Collections.singletonList("upornia.com/get_file/");
	public static final List ignoredHosts=Collections.emptyList();
}
