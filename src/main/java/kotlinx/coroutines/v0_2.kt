package kotlinx.coroutines

/**
 * The app-wide scope that work not tied to a screen is launched in.
 */
@OptIn(DelicateCoroutinesApi::class)
object v0_2 {
    @JvmField
    val c: CoroutineScope = GlobalScope
}
