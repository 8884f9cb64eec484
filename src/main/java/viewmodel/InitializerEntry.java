package viewmodel;

public class InitializerEntry {
}
