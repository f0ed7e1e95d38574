package net.solrarel.common.portfolio.normetec

/**
 * Being sealed, any subclass must sit in this package and module.
 */
abstract class NormeTecSealed
