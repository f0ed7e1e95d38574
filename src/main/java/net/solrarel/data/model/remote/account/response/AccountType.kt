/*
 * Two account kinds, each carrying its wire string; toString returns that same string.
 */
package net.solrarel.data.model.remote.account.response

enum class AccountType(val value: String) {
    MAIN("main") {
        override fun toString() = "main"
    },
    TOTAL("total") {
        override fun toString() = "total"
    };

    abstract override fun toString(): String
}
