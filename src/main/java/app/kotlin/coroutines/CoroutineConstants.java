package app.kotlin.coroutines;

import app.dispatch.MultiTypeDispatcher;
import app.kotlin.context.Continuation2;

public abstract class CoroutineConstants {
    public static final MultiTypeDispatcher nullMarker = new MultiTypeDispatcher("NULL", 13);

    /**
     * A shared zero-length array avoids allocating a new empty array for every use.
     */
    public static final Continuation2[] emptyContinuations = new Continuation2[0];
}
