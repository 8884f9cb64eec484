package core;

import records.RecordRepository;

/** The services page scripts reach through the bridge. */
public final class AppComponents {
    public static final class Services {
        public final Object repository = new RecordRepository();
    }

    public final Services services = new Services();
}
