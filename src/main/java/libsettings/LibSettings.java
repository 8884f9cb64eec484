package libsettings;

public class LibSettings {
}
