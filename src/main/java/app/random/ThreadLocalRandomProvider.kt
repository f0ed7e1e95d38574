/*
 * Random source backed by the calling thread's ThreadLocalRandom.
 */
package app.random

import app.platform.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomBase() {
    /**
     * Read on each access, so no instance is shared across threads.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, to: Int): Int {
        // from is inclusive and to is exclusive.
        return random.nextInt(from, to)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return random.nextLong(from, until)
    }
}
