/*
 * Wraps a one-argument callback and a view fixed at construction as a two-argument suspend lambda.
 * Calling it builds a fresh copy for the given continuation and runs the callback with that view.
 * The first argument carries nothing used, but it must be a Unit because of its cast.
 */
package app.ui.click;

import app.coroutine.SuspendLambda;

import android.view.View;

import app.callback.BinaryCallback;
import app.callback.UnaryCallback;
import kotlin.coroutines.Continuation;
import app.update.UpdateUtil;
import app.util.Unit;

public final class ViewBoundLambda extends SuspendLambda implements BinaryCallback {
    public final UnaryCallback callback;
    public final View view;

    public ViewBoundLambda(UnaryCallback receiver, View boundView, Continuation completion) {
        super(2, completion);
        callback = receiver;
        view = boundView;
    }

    @Override
    public final Continuation create(Object data, Continuation completion) {
        return new ViewBoundLambda(callback, view, completion);
    }

    @Override
    public final Object invoke(Object data, Object other) {
        return ((ViewBoundLambda) create((Unit) data, (Continuation) other)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is passed to this check before the callback runs.
        UpdateUtil.throwIfNotificationError(result);
        callback.invoke(view);
        return Unit.INSTANCE;
    }
}
