/*
 * MainAction with a title and message, the same shape as ShowAlert but a separate type.
 */
package net.solrarel.app.main

data class ShowTierVerifyIdDialog(
    val title: String,
    val message: String
) : MainAction()
