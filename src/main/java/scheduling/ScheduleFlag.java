package scheduling;

public class ScheduleFlag {
}
