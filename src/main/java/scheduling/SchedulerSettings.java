package scheduling;

public class SchedulerSettings {
}
