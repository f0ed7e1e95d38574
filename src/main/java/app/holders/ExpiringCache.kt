/*
 * Holds one value stamped with when it was set; get still returns the value after it expires.
 */
package app.holders

import kotlin.math.abs

class ExpiringCache(val ttlMillis: Long = 1000 * 60) : ValueHolder {

    private var value: Any? = null
    private var lastRequestInMillis: Long = 0

    override fun setValue(value: Any?) {
        lastRequestInMillis = System.currentTimeMillis()
        this.value = value
    }

    override fun get(): Any? = value

    override fun clear() {
        lastRequestInMillis = 0
        value = null
    }

    override fun isValid(): Boolean {
        // Valid only when non-null and set within ttlMillis (default 60000 ms); abs also tolerates
        // a clock moved backwards.
        return abs(System.currentTimeMillis() - lastRequestInMillis) <= ttlMillis && value != null
    }
}
