/*
 * Reaches Throwable's suppressed-exception support through reflection and supplies a default
 * Random. SuppressedMethods looks the methods up once, the first time the object is used, and
 * keeps them in shared static fields. addSuppressed calls the method it found. createDefault
 * returns a new DefaultSink instance. Both methods are open, so subclasses can replace them.
 */
package app.exceptions

import java.lang.reflect.Method
import app.random.ThreadLocalRandomProvider as DefaultSink
import kotlin.random.Random

/**
 * Exposes a method to create the default implementation of the [DefaultSink]
 */
abstract class ExceptionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Adds exception to the suppressed list of cause. The ?. skips the call, with no error,
        // when the lookup found no such method.
        SuppressedMethods.addSuppressed?.invoke(cause, exception)
    }

    open fun createDefault(): Random {
        return DefaultSink()
    }

    private object SuppressedMethods {
        @JvmField
        val addSuppressed: Method?

        @JvmField
        val getSuppressed: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matches on the name and a Throwable last parameter, which selects the
            // single-argument addSuppressed(Throwable).
            addSuppressed = methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.last() == Throwable::class.java
            }

            getSuppressed = methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
