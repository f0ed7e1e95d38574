/*
 * Abstract JsonModel subtype that declares no members of its own.
 */
package net.solrarel.common.deposit.fiat;

import app.navigation2.JsonModel;

public abstract class DepositFiatBase extends JsonModel {
   public static final int $stable = 0;
}
