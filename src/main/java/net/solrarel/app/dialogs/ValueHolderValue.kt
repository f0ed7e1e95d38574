package net.solrarel.app.dialogs

import app.holders.ValueHolder

/**
 * The held value as a property; the rate dialogs keep their "displayed" flag in it.
 */
internal var ValueHolder.value: Any?
    get() = get()
    set(value) = setValue(value)
