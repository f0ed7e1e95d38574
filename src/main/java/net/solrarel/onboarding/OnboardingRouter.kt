/*
 * Maps deep-link URLs onto onboarding screens by substring matching and asks Navigator to show the
 * matching screen in R.id.lContainer.
 */
package net.solrarel.onboarding

import androidx.appcompat.app.AppCompatActivity
import net.solrarel.app.R

class OnboardingRouter {

    enum class DeepLinkType(vararg private val params: String) {
        REGISTRATION_ACTIVATE(""),
        TOKEN_EXPIRED("")
    }

    /**
     * A null URL, or one matching neither pattern, is ignored. For an activation link, the whole
     * URL is passed on as PasswordSetFragment's activation link.
     */
    fun route(activity: AppCompatActivity, url: String?) {
        url ?: return
        toDeepLinkType(url)?.let {
            when (it) {
                DeepLinkType.REGISTRATION_ACTIVATE -> Navigator.showPasswordSet(activity.supportFragmentManager, R.id.lContainer, url)
                DeepLinkType.TOKEN_EXPIRED -> Navigator.showLoginExpired(activity.supportFragmentManager, R.id.lContainer)
            }
        }
    }

    /**
     * Activation is checked first, so a URL containing both path fragments resolves to
     * REGISTRATION_ACTIVATE.
     */
    private fun toDeepLinkType(url: String?) = when {
        isActivationLink(url) -> DeepLinkType.REGISTRATION_ACTIVATE
        isTokenExpiredLink(url) -> DeepLinkType.TOKEN_EXPIRED
        else -> null
    }

    private fun isActivationLink(url: String?) = url != null && url.contains("/account/register/activate/")

    private fun isTokenExpiredLink(url: String?) = url != null && url.contains("$#/token/expired/")
}
