package h7;

import kotlin.jvm.functions.Function0;

/**
 * A task with no arguments, run by invoke(); Kotlin code can call and pass it as a function.
 */
public interface a_2 extends Function0<Object> {
    @Override
    Object invoke();
}
