/*
 * View contract for dismissing, toggling loading, and showing address, tag and network.
 */
package net.solrarel.common.deposit.crypto;

public interface DepositCryptoView {
   void dismissDialog();

   void setLoading(boolean loading);

   void showAddress(String address, String tag);

   void showNetwork(String network);
}
