/*
 * Email-check event carrying a message to show; equality compares msg, and a null msg hashes to 0
 * and equals another null-message event.
 */
package net.solrarel.onboarding.emailcheck

class EmailCheckEventResponse(val msg: String?) : EmailCheckEvent() {
    override fun toString(): String {
        return "EmailCheckEventResponse(msg=$msg)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCheckEventResponse) return false

        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        return msg?.hashCode() ?: 0
    }
}
