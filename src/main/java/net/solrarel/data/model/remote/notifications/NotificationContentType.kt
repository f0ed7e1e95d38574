/*
 * Notification categories, each carrying the number that stands for it in JSON.
 */
package net.solrarel.data.model.remote.notifications

enum class NotificationContentType(val value: Int) {
    TEST_PUSH_NOTIFICATION(0),
    CRYPTO_WITHDRAWAL_CONFIRMATION(1),
    BANK_WITHDRAWAL_CONFIRMATION(2),
    RIPPLE_WITHDRAWAL_CONFIRMATION(3),
    CRYPTO_DEPOSIT_NOTIFICATION(4),
    BANK_DEPOSIT_NOTIFICATION(5),
    MARKETING_SUMMARY(6),
    MARKETING_NEWS(7),
    SECURITY(8),
    PRICE_ALERTS(9),
    PRICE_MOVEMENTS(10),
    ORDER_EXECUTION(11),
    PORTFOLIO_UPDATES(12),
    /**
     * The numbers skip 13, so NEW_ASSETS has ordinal 13 but value 14; look constants up by value,
     * never by ordinal.
     */
    NEW_ASSETS(14)
}
