package net.solrarel.common.extensions

/**
 * Shows only the last digits of an account, the way the bank account rows do elsewhere: the mask
 * "1234" becomes "**** 1234".
 */
fun maskAccountNumber(accountMask: String): String = "**** $accountMask"
