/*
 * Exposes four shared thread pools: three are aliases of pools held by ExecutorHolder, and one is
 * built here for playlist parsing. The playlist pool runs a fixed number of threads chosen from
 * the CPU count and queues at most 64 tasks. It silently drops tasks submitted while that queue is
 * full.
 */
package app.resource;

import app.exec.ExecutorHolder;
import app.exec.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorPool {
   public static final ThreadPoolExecutor playlistExecutor;
   public static final ThreadPoolExecutor primaryExecutor;
   public static final ThreadPoolExecutor secondaryExecutor;
   public static final ThreadPoolExecutor tertiaryExecutor;
   static {
      LinkedBlockingQueue queue = new LinkedBlockingQueue(64);
      NamedThreadFactory threadFactory = new NamedThreadFactory("asyncTaskPlayListParse", 0);
      int poolSize;
      // For example, 8 processors give 4 threads and 2 processors give 2.
      if (Runtime.getRuntime().availableProcessors() >= 4) {
         poolSize = 4;
      } else {
         poolSize = 2;
      }

      ThreadPoolExecutor executor = ExecutorHolder.networkLowPrioPool;
      primaryExecutor = executor;
      executor = ExecutorHolder.networkAccessPool;
      secondaryExecutor = executor;
      executor = ExecutorHolder.networkCpuPool;
      tertiaryExecutor = executor;
      ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
      // Core and maximum sizes are equal, so the pool never grows past poolSize; DiscardPolicy
      // drops rejected tasks without throwing.
      executor = new ThreadPoolExecutor(poolSize, poolSize, 2L, TimeUnit.SECONDS, queue, threadFactory, policy);
      // Idle threads, core ones included, end after 2 seconds, so an unused pool holds no threads.
      executor.allowCoreThreadTimeOut(true);
      playlistExecutor = executor;
   }
}
