/*
 * Shows the bank account step of a fiat deposit in Compose and starts loading its data from a
 * payload passed in the fragment arguments. newInstance stores the payload under PAYLOAD_EXTRA.
 * onCreate reads it back, asks DepositFiatBankAccountViewModel to load the account for the
 * deposit's currencies and amount, and activates the pin unlock manager, which onDestroy
 * deactivates again. RenderContent wires BankAccountScreen's callbacks to the injected navigation
 * controllers and to back-stack pops.
 */
package net.solrarel.app.bankaccount

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.callbacks.FundsSelectionCallbacks
import net.solrarel.app.NavigationController
import net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.popBackStackTo
import net.solrarel.common.extensions.putArgument
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

class BankAccountFragment : BankAccountHiltFragment() {

    /**
     * In the shown code this is used only for the tier status callback, which calls onBack on it.
     */
    @Inject
    lateinit var navigationController: FundsSelectionCallbacks

    @Inject
    lateinit var rootNavigationController: NavigationController

    private val viewModel: DepositFiatBankAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val payload: BankAccountPayload?
        when {
            // Without this argument the payload stays null and no load is requested, but the pin
            // unlock manager is still activated.
            arguments?.containsKey(PAYLOAD_EXTRA) == true -> {
                payload = arguments?.let {
                    // The bundle getter is picked from the payload's runtime class
                    val payloadClass: KClass<*> = BankAccountPayload::class
                    // payloadClass is always BankAccountPayload::class, so the branch taken
                    // depends only on what that type is; a type that matches none of the branches
                    // throws UnsupportedOperationException whenever the argument is present.
                    when {
                        payloadClass == String::class -> it.getString(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == CharSequence::class -> it.getCharSequence(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == Int::class -> it.getInt(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == Boolean::class -> it.getBoolean(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == Float::class -> it.getFloat(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == Long::class -> it.getLong(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass == Double::class -> it.getDouble(PAYLOAD_EXTRA) as BankAccountPayload
                        payloadClass.isSubclassOf(Parcelable::class) -> {
                            // API 33 added the typed getter, and older releases use the deprecated
                            // untyped one; both results are then cast to BankAccountPayload, so a
                            // stored value of another type fails the cast.
                            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                                it.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelable<Parcelable>(PAYLOAD_EXTRA) as? Parcelable
                            }
                            parcelable as BankAccountPayload
                        }
                        payloadClass.isSubclassOf(Serializable::class) -> {
                            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                                it.getSerializable(PAYLOAD_EXTRA, Serializable::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getSerializable(PAYLOAD_EXTRA) as? Serializable
                            }
                            serializable as BankAccountPayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }

            else -> {
                payload = null
            }
        }

        if (payload != null) {
            // Null currencies are passed on as empty strings, and the amount goes through
            // unchanged.
            viewModel.loadBankAccount(
                "",
                "",
                payload.deposit.fromCurrency ?: "",
                payload.deposit.toCurrency ?: "",
                payload.deposit.fromAmount,
            )
        }

        // Activated here and deactivated in onDestroy, so the two calls bracket the fragment's
        // whole lifetime.
        pinUnlockManager.setActive(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        pinUnlockManager.setActive(false)
    }

    /**
     * Does nothing when the lock engages.
     */
    override fun onLocked() {}

    @Composable
    override fun RenderContent() {
        BankAccountScreen(
            rootNavigationController = rootNavigationController,
            onShowTierStatus = { navigationController.onBack() },
            onCloseScreen = { shouldGoBackToFundsSelection: Boolean ->
                when (shouldGoBackToFundsSelection) {
                    // True pops back to the "withdraw_deposit_screen" entry; otherwise only this
                    // screen is popped.
                    true -> popBackStackTo("withdraw_deposit_screen")
                    else -> popBackStack()
                }
            },
        )
    }

    companion object {
        private const val PAYLOAD_EXTRA = "payload_extra"

        /**
         * Stores the payload under PAYLOAD_EXTRA, the key that onCreate checks for.
         */
        fun newInstance(payload: BankAccountPayload) = BankAccountFragment().apply {
            putArgument(PAYLOAD_EXTRA, payload)
        }
    }
}
