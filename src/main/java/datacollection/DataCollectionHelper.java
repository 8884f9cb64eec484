package datacollection;

/** Decides whether automatic data collection is on; handed to each DataCollector. */
public final class DataCollectionHelper {
}
