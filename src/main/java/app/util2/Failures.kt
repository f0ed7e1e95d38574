/*
 * Helper for code paths that must fail on purpose.
 */
package app.util2

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0

object Failures {

    private val constantMap = ConcurrentHashMap<Function0<*>, Any>()

    /**
     * Returns Nothing, so a call can stand in for any type.
     */
    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }
}
