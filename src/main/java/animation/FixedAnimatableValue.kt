package animation

/**
 * An animatable value that never changes.
 */
class FixedAnimatableValue(override val value: Int) : AnimatableValue
