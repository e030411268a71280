/*
 * Each read of random returns whatever localRandom.get() yields.
 */
package random

import java.util.Random

class RandomHolder : PlatformRandomBase() {
    val localRandom = RandomThreadLocal(0)

    override val random: Random
        get() = localRandom.get()
}
