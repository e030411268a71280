/*
 * ThreadFactory that names each thread glide-<prefix>-thread-<n>, counting n from 0 separately for
 * each factory instance.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final boolean daemon;
   public final String namePrefix;
   public int threadCount;

   public NamedThreadFactory(String namePrefix, boolean daemon) {
      this.namePrefix = namePrefix;
      this.daemon = daemon;
   }

   /**
    * Synchronized so concurrent calls never share a number; for example, prefix "source" gives
    * glide-source-thread-0 and then glide-source-thread-1.
    */
   public synchronized Thread newThread(Runnable runnable) {
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append("glide-");
      nameBuilder.append(this.namePrefix);
      nameBuilder.append("-thread-");
      nameBuilder.append(this.threadCount);
      Thread result = new NamedThread(this, runnable, nameBuilder.toString());
      ++this.threadCount;
      return result;
   }
}
