package app.tagview

/**
 * Listener type of TagSubSection's tags.
 */
interface TagSubItemListener
