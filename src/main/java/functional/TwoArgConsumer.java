/*
 * Untyped two-argument callback that takes two objects and returns nothing.
 */
package functional;

public interface TwoArgConsumer {
    void accept(Object t, Object u);
}
