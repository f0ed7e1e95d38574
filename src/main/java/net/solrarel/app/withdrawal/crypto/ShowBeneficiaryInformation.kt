/*
 * Crypto-withdrawal event that carries a beneficiary information payload.
 */
package net.solrarel.app.withdrawal.crypto

import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload

data class ShowBeneficiaryInformation(val payload: BeneficiaryInformationPayload) : WithdrawCryptoEvent()
