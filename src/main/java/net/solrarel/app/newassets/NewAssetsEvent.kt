/*
 * Declares only an empty abstract class with no members.
 */
package net.solrarel.app.newassets

abstract class NewAssetsSupport
