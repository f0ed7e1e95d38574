/*
 * Two app variants, each paired with a capitalised type string.
 */
package net.solrarel.data.di.interceptors

enum class AppType(val type: String) {
    SIMPLE("Simple"),
    ADVANCED("Advanced")
}
