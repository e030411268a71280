package app.thread;

import android.os.Process;

/**
 * A worker thread made by a {@link NamedThreadFactory}: it runs its task at background priority,
 * a little above the plain background level, like the image loader's other pool threads.
 */
public final class NamedThread extends Thread {
   public final NamedThreadFactory factory;

   public NamedThread(NamedThreadFactory factory, Runnable runnable, String name) {
      super(runnable, name);
      this.factory = factory;
   }

   @Override
   public void run() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
      super.run();
   }
}
