/*
 * Builds five fixed-size thread pools once, at class load, for network work, CPU-bound network
 * work and file work, and keeps a reference to AsyncTask's shared executor. Each pool has its own
 * bounded queue, a NamedThreadFactory with a name and a priority offset, and a rejection policy.
 * Sizes are derived from the processor count. Every pool is made through createPool, which lets
 * idle threads, core ones included, exit after ten seconds.
 */
package app.exec;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    public static final Executor defaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final ThreadPoolExecutor networkAccessPool;
    public static final ThreadPoolExecutor networkLowPrioPool;
    public static final ThreadPoolExecutor networkCpuPool;
    public static final ThreadPoolExecutor fileAccessPool;
    public static final ThreadPoolExecutor fileDiscardingPool;

    static {
        LinkedBlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<Runnable>(64);
        LinkedBlockingQueue<Runnable> networkLowPrioQueue = new LinkedBlockingQueue<Runnable>(64);
        LinkedBlockingQueue<Runnable> networkCpuQueue = new LinkedBlockingQueue<Runnable>(32);
        LinkedBlockingQueue<Runnable> fileQueue = new LinkedBlockingQueue<Runnable>(128);
        LinkedBlockingQueue<Runnable> fileDiscardingQueue = new LinkedBlockingQueue<Runnable>(32);
        NamedThreadFactory networkFactory = new NamedThreadFactory("networkAccess", 0);
        NamedThreadFactory networkLowPrioFactory = new NamedThreadFactory("networkAccessLowPrio", -1);
        NamedThreadFactory networkCpuFactory = new NamedThreadFactory("networkAndCpuAccess", 0);
        NamedThreadFactory fileFactory = new NamedThreadFactory("fileAccess", 0);
        NamedThreadFactory fileDiscardingFactory = new NamedThreadFactory("fileAccessDiscarding", -1);
        // Example: with 8 processors the two network pools get min(32, 16) = 16 threads, the
        // CPU-bound pool 4 and each file pool 2; with 2 processors they get 8, 2 and 1.
        int processors = Runtime.getRuntime().availableProcessors();
        int networkPoolSize = Math.min(processors * 4, 16);
        int networkCpuPoolSize = processors >= 4 ? 4 : 2;
        int fileAccessPoolSize = processors >= 4 ? 2 : 1;
        // DiscardPolicy silently drops a task when all threads are busy and the 64-slot queue is
        // full, so the submitter gets no error.
        networkAccessPool = ExecutorHolder.createPool(networkPoolSize, networkQueue, networkFactory, new ThreadPoolExecutor.DiscardPolicy());
        networkLowPrioPool = ExecutorHolder.createPool(networkPoolSize, networkLowPrioQueue, networkLowPrioFactory, new ThreadPoolExecutor.DiscardPolicy());
        networkCpuPool = ExecutorHolder.createPool(networkCpuPoolSize, networkCpuQueue, networkCpuFactory, new ThreadPoolExecutor.DiscardPolicy());
        // CallerRunsPolicy runs an overflowing file task on the submitting thread instead, so file
        // work beyond the 128-slot queue is never dropped but can block the caller.
        fileAccessPool = ExecutorHolder.createPool(fileAccessPoolSize, fileQueue, fileFactory, new ThreadPoolExecutor.CallerRunsPolicy());
        fileDiscardingPool = ExecutorHolder.createPool(fileAccessPoolSize, fileDiscardingQueue, fileDiscardingFactory, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ThreadPoolExecutor createPool(int poolSize, LinkedBlockingQueue workQueue, NamedThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        // Core and maximum sizes are equal, so the pool never grows past poolSize; extra tasks
        // wait in the queue until it fills, and then the handler decides.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 10L, TimeUnit.SECONDS, workQueue, threadFactory, rejectedExecutionHandler);
        // Without this, core threads would stay alive forever; with it, an idle pool shrinks to
        // zero threads after ten seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }
}
