package availability;

public class ChannelDefaults {
}
