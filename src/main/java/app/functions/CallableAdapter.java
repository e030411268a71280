/*
 * Adapts a stored value to both Callable and single-argument function use, with kind choosing what
 * call does. Kind 0 returns the value, kind 1 replays a replay source, and other kinds tidy up a
 * stream state's buffer under its lock.
 */
package app.functions;

import functional.SingleFunction;

import java.io.IOException;
import java.util.concurrent.Callable;

import reactive.ReplaySource;
import stream.StreamState;

public final class CallableAdapter implements Callable, SingleFunction {
    public final int kind;
    public final Object value;

    public CallableAdapter(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is ignored, so every input maps to the same stored value.
        return this.value;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return value;

            case 1:
                // The replay call is why call declares IOException.
                return ((ReplaySource)value).replay();

            default:
                StreamState state = (StreamState)value;
                // The buffer checks and resets run inside the state's monitor, so other code that
                // locks the same state cannot interleave with them.
                synchronized(state) {
                    state = (StreamState)value;
                    if (state.buffer != null) {
                        state.trimBuffer();
                        state = (StreamState)value;
                        if (state.hasPending()) {
                            state = (StreamState)value;
                            // The state is released only when something is pending, and pending is
                            // then reset to 0. A later call therefore finds nothing pending and
                            // skips the release.
                            state.release();
                            state = (StreamState)value;
                            state.pending = 0;
                        }
                    }
                }

                // This branch only has side effects, so callers get null.
                return null;
        }
    }
}
