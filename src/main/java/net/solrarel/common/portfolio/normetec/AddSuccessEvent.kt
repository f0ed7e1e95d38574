package net.solrarel.common.portfolio.normetec

/**
 * The result popup was dismissed; the screen closes the currency sheet.
 */
object AddSuccessEvent : NormeTecSealed()
