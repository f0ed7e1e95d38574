/*
 * Carries loading, data, an untyped error message and an optional use-case error.
 */
package app.common.lce

import app.error.UseCaseError

data class Lcee(
    val loading: Boolean = true,
    val data: Any? = null,
    val errorMsg: Any? = null,
    val error: UseCaseError? = null,
)
