/*
 * Receives per-sample timestamps and end-of-segment notices from TranscodeEngine.
 */
package media.filename;

public interface SampleListener {
    void onSampleDone();

    void onSampleTime(long time);
}
