/*
 * Sealed base for account list rows, keeping when checks over them exhaustive.
 */
package net.solrarel.app.account

sealed class AccountItem
