package app.callback;

import app.util.FunctionDelegate;

/**
 * 无参回调: run when an item becomes visible (or hidden), or wherever a callback takes no argument.
 */
public interface ExposeTask extends FunctionDelegate, kotlin.jvm.functions.Function0<Object> {

    /** The result is untyped; exposure callbacks return Unit. */
    Object invoke();

}
