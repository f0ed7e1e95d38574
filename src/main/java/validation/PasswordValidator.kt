package validation

/**
 * Blank-input check for the login forms: a blank input gives the passed message as the error.
 */
class PasswordValidator {

    data class Result(val error: String?)

    fun validate(message: String, input: String): Result =
        Result(if (input.isBlank()) message else null)
}
