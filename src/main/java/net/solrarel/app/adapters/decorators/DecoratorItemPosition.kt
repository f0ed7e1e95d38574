/*
 * Defines four fixed constants, ALL, FIRST, LAST and MIDDLE, with no data or behavior.
 */
package net.solrarel.app.adapters.decorators

enum class DecoratorItemPosition {
    ALL,
    FIRST,
    LAST,
    MIDDLE
}
