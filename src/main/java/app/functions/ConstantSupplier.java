/*
 * Supplies shared values through Callable, with the kind picking which one. Kind 0 always yields
 * null, and kinds 1 to 3 and any other kind return a static field from a holder class.
 */
package app.functions;

import app.kotlin.holders.ConfigFactoryHolder;
import app.kotlin.holders.ConfigHolder;
import app.kotlin.holders.DispatcherHolder;
import app.kotlin.holders.ProviderHolder;

import java.util.concurrent.Callable;

public final class ConstantSupplier implements Callable {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The holder fields are read on each call rather than captured at construction, so a later
        // reassignment of a holder is seen by existing suppliers.
        switch (kind) {
            case 0:
                return null;
            case 1:
                return DispatcherHolder.dispatchers;
            case 2:
                return ConfigHolder.instance;
            case 3:
                return ConfigFactoryHolder.instance;
            default:
                return ProviderHolder.instance;
        }
    }
}
