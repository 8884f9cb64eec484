package thumbnails;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a frame of a video file as a PNG image.
 */
public final class FrameGrabber {

    /**
     * The frame nearest one second in; nothing is written when the file has no video frame.
     */
    public static void saveFrame(String videoPath, String imagePath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return;
            }
            FileOutputStream out = new FileOutputStream(imagePath);
            try {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
                frame.recycle();
            }
        } catch (RuntimeException e) {
            throw new IOException("No frame in " + videoPath, e);
        } finally {
            retriever.release();
        }
    }
}
