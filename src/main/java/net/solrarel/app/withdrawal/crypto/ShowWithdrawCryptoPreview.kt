/*
 * Crypto-withdrawal event that carries the payload for a withdrawal preview.
 */
package net.solrarel.app.withdrawal.crypto

import net.solrarel.app.withdrawal.preview.PreviewPayload

data class ShowWithdrawCryptoPreview(val payload: PreviewPayload) : WithdrawCryptoEvent()
