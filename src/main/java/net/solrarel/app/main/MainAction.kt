/*
 * Abstract base with no members; HandleDeepLink, ShowAlert, ShowTrade and the other action classes
 * here extend it.
 */
package net.solrarel.app.main

abstract class MainAction
