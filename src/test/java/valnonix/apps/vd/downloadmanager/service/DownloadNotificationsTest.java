/*
 * Runs one download to completion and one to failure through the service, then polls the shadow
 * NotificationManager for the progress notification at id 1000 and the result notifications at
 * 2000 plus each download's id.
 */
package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.DownloadErrors;
import app.download.DownloadStatus;
import settings.AppSettings;

/** The service shows a running download's progress, then its result, in notifications. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationsTest extends DownloadServiceTestBase {

    /**
     * Polls every 20 ms for up to 10 seconds and fails with the id if the notification never
     * shows.
     */
    private static Notification awaitNotification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            Notification notification = shadowOf(manager).getNotification(id);
            if (notification != null) {
                return notification;
            }
            pause(20);
        }
        throw new AssertionError("no notification " + id);
    }

    @Test
    public void progressThenResultNotifications() {
        // One connection, a 10 ms delay per chunk and a file of 1048576 plus 5 bytes keep the
        // download running long enough for its progress notification to be caught.
        AppSettings.appTheme.putString("downloadMaxConnections", "1");
        chunkDelayMs = 10;
        serveFile("/n.mp4", bytes(1048576 + 5), true);
        serveText("/missing.mp4", 404, "");
        long id = add("n.mp4", base + "/n.mp4", null);
        awaitProgress(id);
        Notification progress = awaitNotification(1000);
        assertEquals("n.mp4", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The progress notification is ongoing, so the user can't swipe it away while the file
        // downloads.
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        awaitStatus(id, 3);
        // The result notification's id is 2000 plus the download id cast to int.
        Notification finished = awaitNotification(2000 + (int) id);
        assertEquals(DownloadStatus.successfulStatus, finished.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        long failed = add("missing.mp4", base + "/missing.mp4", null);
        // The second download fails with status 4, and its notification text must be the message
        // for error 2002.
        awaitStatus(failed, 4);
        Notification error = awaitNotification(2000 + (int) failed);
        assertEquals(DownloadErrors.getErrorMessage(2002), error.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
