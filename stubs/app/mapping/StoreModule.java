// Stand-in for Firebase's event transport (DataTransport): the store's database name, schema version and settings.
package app.mapping;

public final class StoreModule {
    public static final x9.e_2 databaseName = new x9.e_2("com.google.android.datatransport.events");
    public static final pb.e_2 schemaVersion = new pb.e_2(Integer.valueOf(DatabaseHelper.SCHEMA_VERSION));
    public static final x9.e_2 settings = new x9.e_2(StoreSettings.DEFAULT);

    private StoreModule() {}
}
