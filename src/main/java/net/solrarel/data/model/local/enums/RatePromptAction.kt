/*
 * Lists the two actions a rate prompt can be tied to.
 */
package net.solrarel.data.model.local.enums

enum class RatePromptAction {
    SIMPLE_LOGIN,
    FIRST_BUY
}
