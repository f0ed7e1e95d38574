package googlepay

import app.payments.GooglePayRequests

/**
 * Google Pay settings the quick buy overview needs: amounts go to Google Pay in minor units, so a
 * major-unit amount is multiplied by amountMultiplier (cents per unit).
 */
object GooglePayConfig {
    val amountMultiplier: Double
        get() = GooglePayRequests.cents.toDouble()
}
