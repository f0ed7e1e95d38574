/*
 * Pairs a failure with a description and the object it concerns.
 */
package app.error

data class UseCaseError(
    val description: String,
    val error: Throwable,
    val obj: Any
)
