/*
 * An Action whose run has no effect, usable where an action is required but nothing should happen.
 */
package app.functions;

import functional.Action;

public final class EmptyAction implements Action {
    @Override
    public final void run() {
    }

    /**
     * The fixed name makes this placeholder recognisable in logs and debugging output.
     */
    public String toString() {
        return "EmptyAction";
    }
}
