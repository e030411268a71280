/*
 * Runs after a ClassificationMoreView list request. The chosen kind decides whether it also shows
 * state 3, request failed, before allowing requests again.
 */
package app.ui;

import app.callback.BinaryCallback;

public final class CategoryAppsErrorHandler implements BinaryCallback {
    public final int kind;
    public final ClassificationMoreView owner;

    public CategoryAppsErrorHandler(ClassificationMoreView classificationMoreView, int kind) {
        this.kind = kind;
        this.owner = classificationMoreView;
    }

    @Override // app.callback.BinaryCallback
    public final Object invoke(Object obj, Object obj2) {
        // The casts check the argument types; the values themselves are not used.
        Integer code = (Integer) obj;
        String message = (String) obj2;
        // loadData creates kind 0, which shows the failed state. The scroll listener creates kind
        // 1, which only sets requestEnabled again and leaves the current list on screen.
        switch (this.kind) {
            case 0:
                ClassificationMoreView classificationMoreView = this.owner;
                classificationMoreView.setState(3);
                classificationMoreView.requestEnabled = true;
                return null;
            default:
                this.owner.requestEnabled = true;
                return null;
        }
    }
}
