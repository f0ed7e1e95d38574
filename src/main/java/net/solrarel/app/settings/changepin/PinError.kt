/*
 * Pairs a validation category with an optional, more detailed validation error.
 */
package net.solrarel.app.settings.changepin

import app.validation.ValidationError
import app.validation.ValidationType as ValidationErrorType

data class PinError(
    val errorType: ValidationErrorType,
    val error: ValidationError? = null
)
