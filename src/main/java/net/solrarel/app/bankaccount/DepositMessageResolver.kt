/*
 * Returns the currency-convert deposit message string id for DefaultResourceKey. The when is an
 * expression with no else branch, so every ResourceKey case needs its own branch here.
 */
package net.solrarel.app.bankaccount

import net.solrarel.app.R
import app.resources.DefaultResourceKey
import app.resources.ResourceKey
import app.resources.ResourceMapper

class DepositMessageResolver : ResourceMapper<ResourceKey> {

    override fun resolveMessage(resource: ResourceKey): Int {
        return when (resource) {
            DefaultResourceKey -> {
                R.string.deposit_bank_info_currency_convert_message
            }
        }
    }
}
