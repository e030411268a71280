/*
 * Untyped two-argument mapping from two objects to a result object.
 */
package functional;

public interface TwoArgFunction {
    Object apply(Object t, Object u);
}
