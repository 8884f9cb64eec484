package h9;

/**
 * Session settings from one source: enabled (b), sampling rate (e), restart timeout (o), each
 * null when the source does not set it; a refreshes the source.
 */
public interface SessionSettingsProvider {
    Boolean b();

    Double e();

    Object a(mc.f_2 continuation);

    cd.Duration o();
}
