package animation

import java.util.concurrent.Callable

/**
 * Supplies an animatable value when called.
 */
interface AnimatableValueParser : Callable<AnimatableValue>
