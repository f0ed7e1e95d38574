/*
 * Turns onboarding deep links into screen changes. Branch sessions started in onStart and
 * restarted in onNewIntent both report to handleBranchParams, which may open country selection.
 * Separately, route classifies a URL through resolveRoute. It then either shows a fragment in
 * R.id.lContainer through Navigator or asks the injected navigation to open a screen. Both session
 * methods cast the context, so it must be an AppCompatActivity.
 */
package net.solrarel.app.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import io.branch.referral.Branch
import io.branch.referral.BranchError
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.data.model.remote.BranchLinkData
import net.solrarel.onboarding.login.LoginPayload
import net.solrarel.onboarding.selectcountry.SelectCountryPayload
import org.json.JSONObject
import timber.log.Timber
import app.providers.UserInfoProvider

class OnboardingRouter(
    private val context: Context,
    private val userInfoProvider: UserInfoProvider,
    private val navigationController: OnboardingNavigation,
) {

    enum class OnboardingRoute(vararg val params: String) {
        REGISTRATION_ACTIVATE(""),
        TOKEN_EXPIRED(""),
        REGISTER,
        LOGIN,
    }

    /**
     * The first match wins in this order, so a URL that fits both the activate pattern and a later
     * one resolves to REGISTRATION_ACTIVATE.
     */
    private fun resolveRoute(url: String): OnboardingRoute? {
        return when {
            isActivatePath(url) -> OnboardingRoute.REGISTRATION_ACTIVATE
            isTokenExpiredPath(url) -> OnboardingRoute.TOKEN_EXPIRED
            isRegisterPath(url) -> OnboardingRoute.REGISTER
            isLoginPath(url) -> OnboardingRoute.LOGIN
            else -> null
        }
    }

    /**
     * Only the parsed path is searched, so matching text in the query or fragment does not count,
     * and a URL with no path gives false.
     */
    private fun isLoginPath(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.path?.contains("/onboarding/login") ?: false
    }

    private fun isRegisterPath(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.path?.contains("/onboarding/register") ?: false
    }

    /**
     * This check and the token check search the whole URL string, query and fragment included,
     * unlike the login and register checks.
     */
    private fun isActivatePath(url: String): Boolean {
        return url.contains("/account/register/activate/")
    }

    private fun isTokenExpiredPath(url: String): Boolean {
        return url.contains("$#/token/expired/")
    }

    /**
     * Errors are only logged, and null params do nothing. Otherwise the JSON is mapped to
     * BranchLinkData. Country selection then opens only if a referral code or campaign code is
     * non-null or the affiliate flag is set, so a link with none of these leaves the screen as it
     * is.
     */
    private fun handleBranchParams(params: JSONObject?, error: BranchError?) {
        if (error == null) {
            Timber.e("[app] onboardingRouter branch params:$params")
            params?.let {
                val branchLinkData = Gson().fromJson(
                    params.toString(),
                    BranchLinkData::class.java
                )
                Timber.e("[app] onboardingRouter branch branchLinkData:$branchLinkData")
                if (branchLinkData.referralCode != null || branchLinkData.marketingCampaignCode != null || branchLinkData.isAffiliatePartner) {
                    navigationController.openCountrySelection(SelectCountryPayload(branchLinkData = branchLinkData))
                }
            }
        } else {
            Timber.e("[app] onboardingRouter branch error:" + error.getMessage())
        }
    }

    fun onNewIntent(intent: Intent) {
        Timber.e("[app] onboardingRouter onNewIntent")
        (context as AppCompatActivity).apply {
            // The new intent is stored on the activity before the session is re-initialised, so
            // the activity's intent is the new one when Branch runs.
            setIntent(intent)
            Branch.sessionBuilder(this).withCallback { params, error ->
                handleBranchParams(params, error)
            }.reInit()
        }
    }

    fun onStart() {
        Timber.e("[app] onboardingRouter start")
        (context as AppCompatActivity).apply {
            // A null intent skips both the extra and the link data passed to init.
            intent?.putExtra("branch_force_new_session", true)
            Branch.sessionBuilder(this).withCallback { params, error ->
                handleBranchParams(params, error)
            }.withData(intent?.data).init()
        }
    }

    /**
     * A null or unmatched path does nothing. A URL whose path is /onboarding/register/step matches
     * REGISTER and opens country selection with a default payload. The activate route instead
     * hands the whole URL on as the activation link.
     */
    fun route(activity: AppCompatActivity, path: String?) {
        if (path == null) return
        when (resolveRoute(path)) {
            OnboardingRoute.REGISTRATION_ACTIVATE -> {
                Navigator.showPasswordSetup(
                    fragmentManager = activity.supportFragmentManager,
                    container = R.id.lContainer,
                    activationLink = path,
                )
            }

            OnboardingRoute.TOKEN_EXPIRED -> {
                // With no stored user name, the expired-token link is ignored.
                if (userInfoProvider.userName.isNotEmpty()) {
                    Navigator.showLoginExpired(
                        fragmentManager = activity.supportFragmentManager,
                        container = R.id.lContainer,
                    )
                }
            }
            OnboardingRoute.REGISTER -> {
                navigationController.openCountrySelection(SelectCountryPayload())
            }

            OnboardingRoute.LOGIN -> {
                navigationController.openLogin(LoginPayload())
            }

            null -> {
            }
        }
    }

}
