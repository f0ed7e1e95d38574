/*
 * Event carrying the title and description text to show when the payment method limit is reached.
 * Both equals and hashCode use only these two strings, so two events with the same text compare
 * equal and hash alike.
 */
package net.solrarel.app.paymentmethod.select

class ShowPaymentMethodLimitReached(val title: String, val description: String) : SelectPaymentMethodEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPaymentMethodLimitReached) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowPaymentMethodLimitReached(title=$title, description=$description)"
    }
}
