/*
 * Email-check event wrapping a CaptchaError; equals and hashCode delegate to that error, so two
 * events match exactly when their errors are equal.
 */
package net.solrarel.onboarding.emailcheck

import app.captcha.CaptchaError

class CaptchaErrorEvent(val captchaError: CaptchaError) : EmailCheckEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptchaErrorEvent) return false

        if (captchaError != other.captchaError) return false

        return true
    }

    override fun hashCode(): Int {
        return captchaError.hashCode()
    }

    override fun toString(): String {
        return "CaptchaErrorEvent(captchaError=$captchaError)"
    }
}
