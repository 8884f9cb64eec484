package hosts;

public class HostAdapter {
}
