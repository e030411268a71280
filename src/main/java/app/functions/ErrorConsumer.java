/*
 * Forwards values to a single downstream consumer in two ways. As a consumer it turns a throwable
 * into an error notification, and as a two-argument function it passes on an upload result.
 */
package app.functions;

import functional.SingleConsumer;
import functional.TwoArgFunction;

import errors.ErrorValue;
import reactive.Notification;
import reactive.UploadResult;

public final class ErrorConsumer implements SingleConsumer, TwoArgFunction {
    public final SingleConsumer downstream;

    public ErrorConsumer(SingleConsumer singleConsumer) {
        this.downstream = singleConsumer;
    }

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        // A null throwable fails here with NullPointerException "error is null" before anything
        // reaches the downstream.
        Preconditions.requireNonNull(t, "error is null");
        downstream.accept(new Notification(new ErrorValue(t)));
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        UploadResult r = (UploadResult) obj2;
        downstream.accept(r);
        // The first argument is returned unchanged after the second is forwarded, so this works as
        // a pass-through accumulator.
        return obj;
    }
}
