package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A form (e.g. the new-password form) may submit only when every one of its checks passes. */
class ValidatorGroupTest {

    private fun check(valid: Boolean) = object : InputValidator() {
        override val isValid = valid
    }

    @Test
    fun groupIsValidOnlyWhenEveryValidatorIs() {
        assertTrue(ValidatorGroup(check(true), check(true)).isAllValid)
        assertFalse(ValidatorGroup(check(true), check(false), check(true)).isAllValid)
    }

    @Test
    fun emptyGroupIsValid() {
        assertTrue(ValidatorGroup().isAllValid)
    }
}
