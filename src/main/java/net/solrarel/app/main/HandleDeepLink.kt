/*
 * MainAction carrying a single deep-link string, which may be null.
 */
package net.solrarel.app.main

data class HandleDeepLink(
    val deepLink: String?
) : MainAction()
