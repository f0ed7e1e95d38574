/*
 * Sealed root type for the beneficiary screen's selector rows and field rows.
 */
package beneficiary

sealed class BeneficiaryBase
