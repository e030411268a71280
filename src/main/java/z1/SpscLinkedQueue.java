package z1;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The queue one producer fills and one drain loop empties (see UpdateUtil.drainLoop). */
public class SpscLinkedQueue<T> extends ConcurrentLinkedQueue<T> implements d6.SimpleQueue<T> {
}
