// Stand-in for Firebase transport: device conditions an upload may wait for.
package scheduling;

public enum ScheduleFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
