package app.host;

/** The activity that hosts the main screen's content views (MasterActivity). */
public interface ActivityHost {
}
