package net.solrarel.common.withdraw.addexchange

/**
 * Navigation actions of the add-exchange screen.
 */
interface AddExchangeView {
    fun close()

    fun selectExchange(exchangeName: String)
}
