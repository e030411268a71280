/*
 * Three-argument function contract whose single method is named applyThree, not invoke.
 */
package app.callback;

import app.util.FunctionDelegate;

/**
 * 三元回调
 */
public interface TernaryCallback extends FunctionDelegate {

    Object applyThree(Object intent, Object data, Object data2);

}
