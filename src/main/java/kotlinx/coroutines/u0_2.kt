package kotlinx.coroutines

/**
 * A task handed to an [l_2].
 */
interface u0_2 : Runnable
