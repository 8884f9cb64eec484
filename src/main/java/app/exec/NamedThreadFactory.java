/*
 * Creates threads named "<name>-pool-thread-N", with N counting from 1 for each factory. Threads
 * go into the security manager's thread group, or else the creating thread's group, and get a
 * priority shifted from normal by the given offset.
 */
package app.exec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadNumber;
    public final ThreadGroup group;
    public final int priority;

    public NamedThreadFactory(String name, int priorityOffset) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = name.concat("-pool-thread-");
        this.threadNumber = new AtomicInteger(1);
        this.priority = priorityOffset;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement keeps numbers unique when a pool creates several threads concurrently.
        String threadName = this.namePrefix + this.threadNumber.getAndIncrement();
        Thread thread = new Thread(this.group, runnable, threadName, 0L);
        // Offset from normal priority (5), clamped to 1..10.
        int threadPriority = Math.max(this.priority + 5, 1);
        thread.setPriority(Math.min(threadPriority, 10));
        return thread;
    }
}
