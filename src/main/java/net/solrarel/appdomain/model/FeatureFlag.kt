/*
 * Holds a compile-time staking switch, and that switch is always true.
 */
package net.solrarel.appdomain.model

class FeatureFlag {
    companion object {
        const val IS_STAKING_ENABLED = true
    }
}
