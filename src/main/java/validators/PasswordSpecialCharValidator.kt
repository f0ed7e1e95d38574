package validators

import app.validation.InputValidator

/**
 * Password requirement: at least one character that is neither a letter, a digit nor a space. The last checked value decides isValid, which the
 * requirement rows and ValidatorGroup read.
 */
class PasswordSpecialCharValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun isValid(password: String): Boolean {
        isValid = password.any { !it.isLetterOrDigit() && !it.isWhitespace() }
        return isValid
    }

    override fun validateValue(inputError: Any?): Boolean = isValid(inputError?.toString().orEmpty())
}
