// Stand-in for Firebase transport: the delay, the longest allowed delay and the conditions of
// one upload priority.
package scheduling;

import java.util.Set;

public final class ScheduleRule {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ScheduleRule(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
