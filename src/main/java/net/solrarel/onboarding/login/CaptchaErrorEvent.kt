/*
 * Login event that wraps the CaptchaError reported when captcha verification fails.
 */
package net.solrarel.onboarding.login

import app.captcha.CaptchaError

data class CaptchaErrorEvent(val captchaError: CaptchaError) : LoginEvent()
