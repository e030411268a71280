/*
 * Handles request failures for the category screen, ignoring both arguments. Types 0 and 1 set
 * requestFinished again and show status 0 or -2; any other type shows -2 with true and leaves the
 * flag alone. InfiniteScrollListener pairs type 0 with its page requests.
 */
package app.category.ui;

import com.talvono.appstore.category.ClassificationFragment;

public final class ClassificationFragmentCallback implements app.callback.BinaryCallback {
    public final int type;
    public final ClassificationFragment fragment;
    
    public ClassificationFragmentCallback(final ClassificationFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object code, final Object message) {
        switch (this.type) {
            case 0:
                this.fragment.requestFinished = true;
                this.fragment.showStatus(0, false);
                return null;
            case 1:
                this.fragment.requestFinished = true;
                this.fragment.showStatus(-2, false);
                return null;
            default:
                this.fragment.showStatus(-2, true);
                return null;
        }
    }
}
