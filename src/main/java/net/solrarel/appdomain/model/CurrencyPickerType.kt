/*
 * Names three currency picker modes: deposit, withdraw and quick buy.
 */
package net.solrarel.appdomain.model

enum class CurrencyPickerType {
    DEPOSIT,
    WITHDRAW,
    QUICK_BUY,
}
