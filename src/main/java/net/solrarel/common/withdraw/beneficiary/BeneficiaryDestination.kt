/*
 * Declares an empty sealed base type for beneficiary destinations.
 */
package net.solrarel.common.withdraw.beneficiary

sealed class BeneficiaryDestination
