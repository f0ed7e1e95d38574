package app.common.lce

import app.error.UseCaseError

/**
 * The state a screen renders through LceRenderer. All defaults give the initial state: loading,
 * with no data and no error.
 */
data class LceState<out T>(
    val isLoading: Boolean = true,
    val data: T? = null,
    val error: UseCaseError? = null,
)
