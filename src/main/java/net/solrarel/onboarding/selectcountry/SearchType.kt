/*
 * Two kinds of search for country selection: countries or states.
 */
package net.solrarel.onboarding.selectcountry

enum class SearchType {
    COUNTRY,
    STATE,
}
