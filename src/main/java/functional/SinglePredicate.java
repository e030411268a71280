/*
 * Untyped one-argument test that answers true or false for an object.
 */
package functional;

public interface SinglePredicate {
    boolean test(Object t);
}
