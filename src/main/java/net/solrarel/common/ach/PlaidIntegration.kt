package net.solrarel.common.ach

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelleza.link.result.LinkSuccess
import net.solrarel.data.model.remote.AchPaymentType

/**
 * Opens the bank-link flow and hands its outcome back through PlaidIntegrationListener.
 */
interface PlaidIntegration {
    fun initialize(application: Application)

    fun openLink(paymentType: AchPaymentType, fragment: Fragment, userLegalName: String, userEmailAddress: String)

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PlaidIntegrationListener)

    interface PlaidIntegrationListener {
        /**
         * null when the flow was left without linking an account.
         */
        fun onResult(result: LinkSuccess?)
    }
}
