package app.util;

/**
 * Marks the app's callback interfaces (UnaryCallback, BinaryCallback, ExposeTask …) as Kotlin
 * functions, so that they can stand where a kotlin.Function is expected, e.g. as the delegate of
 * a FunctionAdapter.
 */
public interface FunctionDelegate extends kotlin.Function<Object> {
}
