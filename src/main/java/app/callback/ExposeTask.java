package app.callback;

import app.util.FunctionDelegate;

/**
 * 无参回调: run when an item becomes visible (or hidden), or wherever a callback takes no argument.
 */
public interface ExposeTask extends FunctionDelegate {

    /** The result is untyped; exposure callbacks return Unit. */
    Object invoke();

}
