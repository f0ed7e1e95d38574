package validators

import app.validation.InputValidator

/**
 * Password requirement: at least MIN_LENGTH characters. The last checked value decides isValid, which the
 * requirement rows and ValidatorGroup read.
 */
class PasswordLengthValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun isValid(password: String): Boolean {
        isValid = password.length >= MIN_LENGTH
        return isValid
    }

    override fun validateValue(inputError: Any?): Boolean = isValid(inputError?.toString().orEmpty())

    companion object {
        const val MIN_LENGTH = 8
    }
}
