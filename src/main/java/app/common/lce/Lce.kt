/*
 * Bundles a loading flag, untyped data and an optional use-case error.
 */
package app.common.lce

import app.error.UseCaseError

data class Lce(
    val loading: Boolean = true,
    val data: Any? = null,
    val error: UseCaseError? = null,
)
