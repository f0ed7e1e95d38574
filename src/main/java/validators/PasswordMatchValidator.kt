package validators

import app.validation.InputValidator

/**
 * The password and its confirmation must be equal. The last compared pair decides isValid, which
 * the confirmation field reads when it shows or hides its error.
 */
class PasswordMatchValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun isValid(password: String, confirmation: String): Boolean = password == confirmation

    fun validate(password: String, confirmation: String): Boolean {
        isValid = isValid(password, confirmation)
        return isValid
    }

    fun updateValues(password: String, confirmation: String) {
        validate(password, confirmation)
    }
}
