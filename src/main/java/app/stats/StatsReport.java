package app.stats;

public class StatsReport {
}
