/*
 * Combines several validators into one check that passes only when each of them reports isValid as
 * true.
 */
package app.validation

class ValidatorGroup(vararg private val validators: InputValidator) {
    val isAllValid: Boolean
        get() {
            var allValid = true
            // Stops at the first failing validator; with no validators, the group counts as valid.
            for (validator in validators) {
                if (!validator.isValid) {
                    allValid = false
                    break
                }
            }
            return allValid
        }
}
