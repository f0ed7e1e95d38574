package validation

/**
 * Email check of the register form: a blank address gives emptyMessage, an address that is not
 * of the form name@domain.tld gives wrongMessage.
 */
class EmailValidator {

    data class Result(val error: String?)

    fun validate(emptyMessage: String, wrongMessage: String, email: String): Result {
        val trimmed = email.trim()
        return when {
            trimmed.isEmpty() -> Result(emptyMessage)
            !EMAIL_PATTERN.matches(trimmed) -> Result(wrongMessage)
            else -> Result(null)
        }
    }

    companion object {
        private val EMAIL_PATTERN =
            Regex("[A-Za-z0-9+._%'-]{1,64}@[A-Za-z0-9][A-Za-z0-9-]{0,63}(\\.[A-Za-z0-9][A-Za-z0-9-]{0,63})*\\.[A-Za-z]{2,}")
    }
}
