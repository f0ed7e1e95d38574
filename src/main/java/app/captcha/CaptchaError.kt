/*
 * Captcha failure whose message is optional and stays null when no detail exists.
 */
package app.captcha

data class CaptchaError(val message: String? = null)
