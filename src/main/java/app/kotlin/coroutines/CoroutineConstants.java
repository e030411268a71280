/*
 * Shared constants: a dispatcher labelled NULL for use as a marker, and one zero-length
 * Continuation array to share instead of allocating new empty ones.
 */
package app.kotlin.coroutines;

import app.dispatch.MultiTypeDispatcher;
import kotlin.coroutines.Continuation;

public abstract class CoroutineConstants {
    public static final MultiTypeDispatcher nullMarker = new MultiTypeDispatcher("NULL", 13);

    public static final Continuation[] emptyContinuations = new Continuation[0];
}
