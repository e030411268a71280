package app.kotlin.coroutines;

/**
 * The shared state whose slots a {@link ChildHandleProvider} takes and frees: a slot asks it
 * whether it may be taken, and hands back the continuations waiting on it when freed.
 */
public abstract class CoroutineState {
}
