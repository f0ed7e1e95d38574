/*
 * Lists four order states, each paired with a capitalised display string.
 */
package net.solrarel.data.model.remote

enum class OrderStatus(val status: String) {
    OPEN("Open"),
    FINISHED("Finished"),
    EXPIRED("Expired"),
    CANCELED("Canceled")
}
