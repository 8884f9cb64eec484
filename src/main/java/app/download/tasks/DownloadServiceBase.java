/*
 * Abstract Android Service base with no members of its own.
 */
package app.download.tasks;

import android.app.Service;

public abstract class DownloadServiceBase extends Service {
}
