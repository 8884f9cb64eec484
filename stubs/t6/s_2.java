// Stand-in for Firebase's event transport (DataTransport): the runtime: its clocks, scheduler, uploader and work initializer.
package t6;

public final class s_2 {
    public final c7.b_2 wallClock;
    public final c7.b_2 monotonicClock;
    public final y6.b_2 scheduler;
    public final z6.f_2 uploader;
    public final z6.g_2 initializer;

    public s_2(c7.b_2 wallClock, c7.b_2 monotonicClock, y6.b_2 scheduler, z6.f_2 uploader, z6.g_2 initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
