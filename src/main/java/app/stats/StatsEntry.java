package app.stats;

public class StatsEntry {
}
