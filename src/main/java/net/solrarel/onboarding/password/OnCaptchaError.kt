/*
 * PasswordSetEvent wrapping the CaptchaError raised when captcha verification fails.
 */
package net.solrarel.onboarding.password

import app.captcha.CaptchaError

data class OnCaptchaError(
    val captchaError: CaptchaError,
) : PasswordSetEvent()
