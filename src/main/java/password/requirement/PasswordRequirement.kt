/*
 * Pairs a password rule's display title with the validator that checks it.
 */
package password.requirement

import app.validation.InputValidator

data class PasswordRequirement(
    val title: String,
    val validator: InputValidator
)
