/*
 * Four-argument function contract whose arguments and result are all untyped Objects.
 */
package app.callback;

import app.util.FunctionDelegate;

/**
 * 四元回调
 */
public interface QuaternaryCallback extends FunctionDelegate {

    Object invoke(Object intent, Object data, Object data2, Object data3);

}
