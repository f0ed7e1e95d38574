/*
 * Register event that wraps a captcha error for observers of the register flow.
 */
package net.solrarel.onboarding.register

import app.captcha.CaptchaError

data class CaptchaErrorEvent(val captchaError: CaptchaError) : RegisterEvent()
