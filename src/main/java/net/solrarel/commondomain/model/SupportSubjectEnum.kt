/*
 * Lists support ticket subjects, each paired with a numeric category id; the declaration order
 * does not follow the ids, and OTHER carries id 0.
 */
package net.solrarel.commondomain.model

/**
 * Finding an entry by id must compare categoryId, since the ordinal differs from the id.
 */
enum class SupportSubjectEnum(val categoryId: Int) {
    BANK_WIHTDRAWAL(1),
    BITCOIN_WITHDRAWAL(9),
    XRP_WITHDRAWAL(19),
    LTC_WITHDRAWAL(21),
    ETH_WITHDRAWAL(23),
    BCH_WITHDRAWAL(27),
    BANK_DEPOSIT(2),
    BITCOIN_DEPOSIT(13),
    XRP_DEPOSIT(20),
    LTC_DEPOSIT(22),
    ETH_DEPOSIT(24),
    BCH_DEPOSIT(28),
    VERIFICATION(3),
    BUSINESS_VERIFICATION(4),
    KYC(5),
    API(6),
    RIPPLE(7),
    ASTROPAY(8),
    CREDIT_CARDS(10),
    DEBIT_CARDS(18),
    SUBACCOUNTS(11),
    EMAIL_CHANGE(14),
    SECURITY(15),
    HW_WALLET(16),
    GENERAL_ACC_INFO(17),
    SUGGESTION(12),
    OTHER(0);
}
