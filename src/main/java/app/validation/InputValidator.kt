/*
 * Base for validators that expose an isValid flag, which ValidatorGroup reads to decide whether a
 * whole group passes. The default validateValue rejects every argument, null included.
 */
package app.validation

abstract class InputValidator {
    private var inputErrors: List<Any>? = null
    abstract val isValid: Boolean

    open fun validateInputs(vararg isValid: Boolean) {
        val inputErrors = inputErrors
        if (inputErrors != null) {
            for (inputError in inputErrors) {
                // Any stored entry fails on the first iteration.
                val valid = isValid[0]
                throw NullPointerException()
            }
        }
    }

    open fun validateValue(inputError: Any?): Boolean { return false }
}
