// Stand-in for Firebase transport: the upload schedule per priority.
package scheduling;

import clock.TimeSource;

import java.util.HashMap;

public final class SchedulerSettings {
    public final TimeSource clock;
    public final HashMap rules;

    public SchedulerSettings(TimeSource clock, HashMap rules) {
        this.clock = clock;
        this.rules = rules;
    }
}
