/*
 * Equality follows BigDecimal.equals, so amounts 1.0 and 1.00 are unequal.
 */
package net.solrarel.app.withdrawal.fiat

import java.math.BigDecimal

data class SetKeyboardValueEvent(val amount: BigDecimal) : WithdrawalEvent()
