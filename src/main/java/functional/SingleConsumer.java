/*
 * Untyped one-argument callback that takes an object and returns nothing.
 */
package functional;

public interface SingleConsumer {
    void accept(Object t);
}
