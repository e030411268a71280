/*
 * Untyped one-argument mapping from an object to a result object.
 */
package functional;

public interface SingleFunction {
    Object apply(Object t);
}
