/*
 * Holds one DefaultDispatchers, created when this class is first initialized and shared by every
 * reader.
 */
package app.kotlin.holders;

import app.kotlin.core.DefaultDispatchers;

public abstract class DispatcherHolder {
    public static final DefaultDispatchers dispatchers = new DefaultDispatchers();
}
