/*
 * Major and minor from the given numbers, -1 for any missing.
 */
package app.versioning

abstract class BaseVersion(vararg numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1

    abstract fun isCompatible(): Boolean

    /**
     * Major 0 needs equal minors; otherwise equal majors and minor at most ours: 2.3 fits 2.5, not
     * 3.0.
     */
    protected fun isCompatibleTo(ourVersion: BaseVersion): Boolean =
        if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
}
