package validation

/**
 * First and last name check of the register form: a blank name gives the passed message as the
 * error.
 */
class NameValidator {

    data class Result(val error: String?)

    fun validate(message: String, name: String): Result =
        Result(if (name.isBlank()) message else null)
}
