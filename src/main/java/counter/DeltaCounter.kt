/*
 * Mutable running total; add applies a signed delta, and Int arithmetic wraps without checks.
 */
package counter

data class DeltaCounter(
        var count: Int = 0
) {

    fun add(delta: Int) {
        this.count += delta
    }
}
