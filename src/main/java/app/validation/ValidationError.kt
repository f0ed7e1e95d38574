package app.validation

/**
 * An input validation failure; message is what the field shows.
 */
data class ValidationError(
    val message: String,
)
