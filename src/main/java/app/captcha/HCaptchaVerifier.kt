/*
 * Runs a captcha check for an activity and reports the outcome through one of two callbacks. If
 * the current environment has captcha disabled, success fires at once, synchronously, with a fixed
 * token. Otherwise an hCaptcha config is built from the environment's site key and the dark-theme
 * setting. The SDK's asynchronous result is routed to onTokenResult or onTokenError, and each of
 * these invokes a single callback.
 */
package app.captcha

import androidx.fragment.app.FragmentActivity
import app.user.ServerEnvironment
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaSize
import com.hcaptcha.sdk.HCaptchaTheme
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaTokenResponse

object HCaptchaVerifier {

    fun verify(
        activity: FragmentActivity,
        environmentProvider: EnvironmentProvider,
        darkThemeProvider: DarkThemeProvider,
        onSuccess: (token: String) -> Unit,
        onError: (error: CaptchaError) -> Unit,
    ) {
        val environment = environmentProvider.getEnvironment()
        if (!environment.captchaEnabled) {
            // Captcha is disabled for this environment, a fixed token is passed on instead
            val captchaTokenFallback = "re-captch-a-token-911"
            onSuccess(captchaTokenFallback)
        } else {
            // Production, production backoffice and both beta environments use the production site
            // key; every other environment uses the test key.
            val apiKey: String = when (environment) {
                ServerEnvironment.PRODUCTION, ServerEnvironment.PRODUCTION_BACKOFFICE,
                ServerEnvironment.BETA_FRONTEND,
                ServerEnvironment.BETA_BACKOFFICE -> "YOUR_PRODUCTION_HCAPTCHA_SITE_KEY"

                else -> "YOUR_TEST_HCAPTCHA_SITE_KEY"
            }

            // A null answer from the theme provider is treated as light theme.
            val isDark = darkThemeProvider.isDarkThemeEnabled() ?: false

            val config = HCaptchaConfig.builder()
                .theme(if (isDark) HCaptchaTheme.DARK else HCaptchaTheme.LIGHT)
                .siteKey(apiKey)
                .size(HCaptchaSize.NORMAL)
                .build()
            com.hcaptcha.sdk.HCaptcha.getClient(activity).verifyWithHCaptcha(config)
                .addOnSuccessListener { result: HCaptchaTokenResponse ->
                    onTokenResult(
                        onSuccess,
                        onError,
                        result
                    )
                }
                .addOnFailureListener { error: HCaptchaException ->
                    onTokenError(
                        onError,
                        error
                    )
                }
        }
    }

    private fun onTokenResult(
        onSuccess: (token: String) -> Unit,
        onError: (error: CaptchaError) -> Unit,
        result: HCaptchaTokenResponse,
    ) {
        val captchaToken = result.tokenResult

        // An empty token counts as failure and is reported as a CaptchaError with a null message.
        if (captchaToken.isNotEmpty()) {
            onSuccess(captchaToken)
        } else {
            val error = CaptchaError()
            onError(error)
        }
    }

    private fun onTokenError(
        onError: (error: CaptchaError) -> Unit,
        error: HCaptchaException
    ) {
        // Logs the exception at debug level, then forwards its message, which can be null, to
        // onError.
        timber.log.Timber.d("app hcaptcha error:$error")
        val hCaptchaError = CaptchaError(error.message)
        onError(hCaptchaError)
    }
}
