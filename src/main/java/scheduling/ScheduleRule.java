package scheduling;

public class ScheduleRule {
}
