/*
 * ExecutorService that forwards each of its methods unchanged to the ThreadPoolExecutor given at
 * construction, adding no queueing, wrapping or checks of its own. Lifecycle calls such as
 * shutdown act on that pool. As a result, isShutdown and isTerminated report the pool's own state,
 * and any other holder of the pool sees the same changes.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
   /**
    * Ten seconds expressed in milliseconds, which is 10000.
    */
   public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
   public static volatile int threadCounter;
   public final ThreadPoolExecutor delegate;

   public DelegatingExecutorService(ThreadPoolExecutor delegate) {
      this.delegate = delegate;
   }

   public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.awaitTermination(timeout, unit);
   }

   public void execute(Runnable command) {
      this.delegate.execute(command);
   }

   public List invokeAll(Collection c) throws InterruptedException {
      return this.delegate.invokeAll(c);
   }

   public Object invokeAny(Collection c) throws InterruptedException, ExecutionException {
      return this.delegate.invokeAny(c);
   }

   public boolean isShutdown() {
      return this.delegate.isShutdown();
   }

   public boolean isTerminated() {
      return this.delegate.isTerminated();
   }

   public void shutdown() {
      this.delegate.shutdown();
   }

   public List shutdownNow() {
      return this.delegate.shutdownNow();
   }

   public Future submit(Runnable command) {
      return this.delegate.submit(command);
   }

   public String toString() {
      return this.delegate.toString();
   }

   /**
    * Timed variants pass the timeout and unit through to the pool, which cancels tasks still
    * unfinished when the time runs out.
    */
   public List invokeAll(Collection c, long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.invokeAll(c, timeout, unit);
   }

   public Object invokeAny(Collection c, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.invokeAny(c, timeout, unit);
   }

   /**
    * The supplied result is the value the returned Future yields once the runnable completes.
    */
   public Future submit(Runnable c, Object result) {
      return this.delegate.submit(c, result);
   }

   public Future submit(Callable c) {
      return this.delegate.submit(c);
   }
}
