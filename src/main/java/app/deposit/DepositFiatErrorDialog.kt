/*
 * Error dialog content holding only a description. It hands its ScreenContext to the base
 * ErrorDialogContent and is marked as a PaymentDialogContract.
 */
package app.deposit

import app.files.ScreenContext
import net.solrarel.common.ui.components.dialog.ErrorDialogContent

class DepositFiatErrorDialog(
    private val resourceProvider: ScreenContext,
    override val description: String,
) : ErrorDialogContent(resourceProvider),
    PaymentDialogContract {
    /**
     * Two dialogs are equal only if they share the same ScreenContext and the same description.
     * hashCode folds in those two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepositFiatErrorDialog) return false

        if (resourceProvider != other.resourceProvider) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceProvider.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "DepositFiatErrorDialog(resourceProvider=$resourceProvider, description=$description)"
    }
}
