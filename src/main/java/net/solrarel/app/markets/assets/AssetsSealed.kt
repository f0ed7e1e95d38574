/*
 * An empty abstract class that declares no members, constructors or behavior.
 */
package net.solrarel.app.markets.assets

abstract class AssetsSealed
