/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption

abstract class SelectWithdrawalOptionConstants
