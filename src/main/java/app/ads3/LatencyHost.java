package app.ads3;

public class LatencyHost {
}
