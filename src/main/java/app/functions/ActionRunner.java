/*
 * Runs one of two completion actions picked by the kind code given at construction. Kind 0 hands
 * the complete notification to a single-argument consumer, and any other kind calls onComplete on
 * a completion listener.
 */
package app.functions;

import functional.Action;
import functional.SingleConsumer;

import reactive.CompletionListener;
import reactive.Notification;

public final class ActionRunner implements Action {
    public final int kind;
    public final Object target;

    public ActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's runtime type must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                Notification it = Notification.COMPLETE;
                SingleConsumer singleConsumer = (SingleConsumer) target;
                singleConsumer.accept(it);
                return;
            }
            // Any kind other than 0, negative values included, lands here.
            default:
                ((CompletionListener) target).onComplete();
        }
    }
}
