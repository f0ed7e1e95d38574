/*
 * A beneficiary destination that carries a callback to run on close.
 */
package net.solrarel.common.withdraw.beneficiary

data class AddNewExchange(
    val closeCallback: () -> Unit
) : BeneficiaryDestination()
