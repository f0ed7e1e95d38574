package validators

import app.validation.InputValidator

/**
 * A new password must differ from the current one. The check is symmetric (callers pass the pair
 * in either order); while either side is still empty there is nothing to compare, so it counts
 * as valid. The last compared pair decides isValid.
 */
class PasswordDiffValidator : InputValidator() {

    override var isValid: Boolean = false
        private set

    fun validate(currentPassword: String, newPassword: String): Boolean {
        isValid = currentPassword.isEmpty() || newPassword.isEmpty() || newPassword != currentPassword
        return isValid
    }

    fun updateValues(currentPassword: String, newPassword: String) {
        validate(currentPassword, newPassword)
    }
}
