// Stand-ins for the bank-link SDK's entry points (vendor SDK under com.pelleza, no public
// coordinates). There is no Link UI or bank connection here: every Link session ends at once as an
// exit that carries an error, so no public token or account is ever produced.
package com.pelleza.link

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkConfiguration
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkResult

object Plaid {
    /** Request code of the older startActivityForResult flow. */
    const val LINK_REQUEST_CODE = 3364
    const val RESULT_SUCCESS = 100
    const val RESULT_EXIT = 102
    const val LINK_RESULT_EXTRA = "link_result"

    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }

    /** Older flow: answers the fragment's onActivityResult with a cancel (result code 0). */
    @Suppress("DEPRECATION")
    fun openLink(fragment: Fragment, configuration: LinkConfiguration) {
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) {
                fragment.onActivityResult(LINK_REQUEST_CODE, Activity.RESULT_CANCELED, Intent())
            }
        }
    }

    fun setLinkResultAndFinish(activity: Activity, resultCode: Int, result: LinkResult) {
        activity.setResult(resultCode, Intent().putExtra(LINK_RESULT_EXTRA, result as android.os.Parcelable))
        activity.finish()
    }

    internal fun unavailableExit() = LinkExit(
        error = LinkError(
            errorCode = "SDK_UNAVAILABLE",
            errorMessage = "Bank link is not available in this build",
            errorType = "INTERNAL",
        ),
    )
}

fun linkTokenConfiguration(block: LinkTokenConfiguration.Builder.() -> Unit): LinkTokenConfiguration =
    LinkTokenConfiguration.Builder().apply(block).build()

/** Opens Link for a link token; the result is always delivered synchronously as an exit. */
class OpenPlaidLink : ActivityResultContract<LinkTokenConfiguration, LinkResult>() {
    override fun createIntent(context: Context, input: LinkTokenConfiguration): Intent =
        Intent().putExtra("link_token", input.token)

    override fun getSynchronousResult(
        context: Context,
        input: LinkTokenConfiguration,
    ): SynchronousResult<LinkResult> = SynchronousResult(Plaid.unavailableExit())

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): LinkResult =
        (intent?.getParcelableExtra<LinkResult>(Plaid.LINK_RESULT_EXTRA)) ?: LinkExit()
}
