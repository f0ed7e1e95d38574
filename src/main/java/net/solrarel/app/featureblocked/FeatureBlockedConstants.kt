/*
 * Declares an abstract class that has no members and no constructor parameters.
 */
package net.solrarel.app.featureblocked

abstract class FeatureBlockedConstants
