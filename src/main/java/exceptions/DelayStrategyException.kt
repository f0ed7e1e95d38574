package exceptions

/**
 * Thrown by list adapters for an item type they have no view for.
 */
class DelayStrategyException : IllegalStateException()
