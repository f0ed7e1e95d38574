package validators

import app.validation.InputValidator

/**
 * Password requirement: at least one digit. The last checked value decides isValid, which the
 * requirement rows and ValidatorGroup read.
 */
class PasswordNumberValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun isValid(password: String): Boolean {
        isValid = password.any { it.isDigit() }
        return isValid
    }

    override fun validateValue(inputError: Any?): Boolean = isValid(inputError?.toString().orEmpty())
}
