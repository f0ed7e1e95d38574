/*
 * Wraps the Plaid link calls behind PlaidIntegration. initialize is given the application,
 * openLink builds a link configuration from the payment type's credentials and launches it from
 * the given fragment, and handleResult turns the returned activity result into one listener call.
 * A successful link passes its result to the listener, while an exit passes null.
 */
package net.solrarel.common.ach

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkConfiguration
import com.pelleza.link.configuration.PlaidProduct
import com.pelleza.link.result.PlaidLinkResultHandler
import net.solrarel.data.model.remote.AchPaymentType
import timber.log.Timber

internal class PlaidIntegrationImpl: PlaidIntegration {

    override fun initialize(application: Application) {
        Plaid.initialize(application)
    }

    override fun openLink(paymentType: AchPaymentType,
                          fragment: Fragment, userLegalName: String, userEmailAddress: String) {
        val credentials = paymentType.credentials
        // Falls back to ["US"] when the credentials or their country list are null.
        var countries = paymentType.credentials?.countryCodes ?: listOf("US")
        // With null credentials nothing is opened and no listener callback follows.
        credentials?.let {
            Plaid.openLink(
                fragment,
                LinkConfiguration.Builder()
                    .clientName("Bitstamp")
                    .countryCodes(countries)
                    .products(listOf(PlaidProduct.AUTH))
                    .publicKey(it.publicKey)
                    .environment(it.environment.environment)
                    .build())
        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PlaidIntegration.PlaidIntegrationListener) {
        // On exit, the error's four fields are logged space-separated, and a null field or error
        // appears as "null". The listener gets null, which is how callers tell an exit from a
        // success.
        PlaidLinkResultHandler(
            onSuccess = { listener.onResult(it) },
            onExit = {
                val builder = StringBuilder()
                builder.append(it.error?.displayMessage).append(' ')
                builder.append(it.error?.errorCode).append(' ')
                builder.append(it.error?.errorMessage).append(' ')
                builder.append(it.error?.errorType)
                Timber.d(builder.toString())
                listener.onResult(null)
            },
        ).onActivityResult(requestCode, resultCode, data)
    }
}
