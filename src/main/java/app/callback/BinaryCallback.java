/*
 * Two-argument function contract that returns an untyped Object result.
 */
package app.callback;

import app.util.FunctionDelegate;

/**
 * 二元回调
 */
public interface BinaryCallback extends FunctionDelegate {

    Object invoke(Object intent, Object data);

}
