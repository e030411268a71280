package animation

/**
 * A value that an animation reads each frame.
 */
interface AnimatableValue {
    val value: Int
}
