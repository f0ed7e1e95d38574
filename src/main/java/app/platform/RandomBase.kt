/*
 * Kotlin Random over a java.util.Random, taking the top bitCount bits of nextInt.
 */
package app.platform

import kotlin.random.Random

abstract class RandomBase : Random() {
    abstract val random: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
