/*
 * Lists beneficiary kinds, retail or corporate, each with an integer code in type.
 */
package net.solrarel.data.model.remote.withdrawal.request

enum class BeneficiaryType(val type: Int) {
    RETAIL(1),
    CORPORATE(2)
}
