package prefstore;

public class AppPreferences {
}
