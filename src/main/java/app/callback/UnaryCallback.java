/*
 * One-argument function contract that returns an untyped Object result through invoke.
 */
package app.callback;

import app.util.FunctionDelegate;

/**
 * 一元回调
 */
public interface UnaryCallback extends FunctionDelegate {

    Object invoke(Object intent);

}
