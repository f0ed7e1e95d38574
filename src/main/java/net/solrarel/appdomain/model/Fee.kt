/*
 * Picks fee decimals: 6 when the code matches CurrencyCode.BTC's value, ignoring case, otherwise
 * 2.
 */
package net.solrarel.appdomain.model

import net.solrarel.data.model.local.CurrencyCode

fun getFeeDecimals(code: String) =  if (code.equals(CurrencyCode.BTC.value, true)) 6 else 2
