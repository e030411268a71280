package provider;

import app.callback.ExposeTask;

import com.talvono.appstore.network.source.Injection;

/**
 * Lazy initializer of a view model's shared value; the kind names the value. Kind 4 is the store
 * repository the detail screen loads from.
 */
public final class ValueProvider implements ExposeTask {

    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                return Injection.provideRepository();
            default:
                throw new IllegalArgumentException("Unknown value kind: " + kind);
        }
    }
}
