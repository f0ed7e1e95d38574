/*
 * Holds a chosen Percentage with its BigDecimal amount, compared by value.
 */
package net.solrarel.app.widgets.layout.input.action

import java.math.BigDecimal

data class PercentagePayload(val percentage: Percentage, val amount: BigDecimal)
