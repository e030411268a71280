/*
 * Wraps a one-argument callback as a two-argument suspend lambda whose first argument is the view.
 * create stores the view in a fresh copy, and invokeSuspend casts it back to View and passes it to
 * the callback.
 */
package app.ui.click;

import app.coroutine.SuspendLambda;

import android.view.View;

import app.callback.BinaryCallback;
import app.callback.UnaryCallback;
import kotlin.coroutines.Continuation;
import app.update.UpdateUtil;
import app.util.Unit;

public final class ViewClickLambda extends SuspendLambda implements BinaryCallback {
    public final UnaryCallback callback;
    /**
     * Set only by create. An instance built straight from the constructor leaves it null, so it
     * must go through create before it runs.
     */
    public Object value;

    public ViewClickLambda(UnaryCallback receiver, Continuation completion) {
        super(2, completion);
        callback = receiver;
    }

    @Override
    public final Continuation create(Object data, Continuation completion) {
        ViewClickLambda copy = new ViewClickLambda(callback, completion);
        copy.value = data;
        return copy;
    }

    @Override
    public final Object invoke(Object data, Object other) {
        return ((ViewClickLambda) create(data, (Continuation) other)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UpdateUtil.throwIfNotificationError(result);
        View view = (View) value;
        callback.invoke(view);
        return Unit.INSTANCE;
    }
}
