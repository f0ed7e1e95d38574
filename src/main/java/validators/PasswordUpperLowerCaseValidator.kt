package validators

import app.validation.InputValidator

/**
 * Password requirement: at least one upper case and one lower case letter. The last checked value decides isValid, which the
 * requirement rows and ValidatorGroup read.
 */
class PasswordUpperLowerCaseValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun isValid(password: String): Boolean {
        isValid = password.any { it.isUpperCase() } && password.any { it.isLowerCase() }
        return isValid
    }

    override fun validateValue(inputError: Any?): Boolean = isValid(inputError?.toString().orEmpty())
}
