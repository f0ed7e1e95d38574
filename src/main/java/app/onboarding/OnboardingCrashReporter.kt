/*
 * Reports an onboarding captcha failure to the crash logger under fixed tags, wrapping the message
 * in a new Exception.
 */
package app.onboarding

import app.core.CrashLogger

object OnboardingCrashReporter {
    fun logOnboardingRecaptchaError(message: String, crashLogger: CrashLogger) {
        crashLogger.logError(
            "OnboardingWelcome",
            "OnboardingRecaptcha",
            message,
            Exception(message)
        )
    }
}
