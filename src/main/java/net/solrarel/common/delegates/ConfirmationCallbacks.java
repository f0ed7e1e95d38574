/*
 * Callback contract with three no-argument hooks: cancel, confirm and retry.
 */
package net.solrarel.common.delegates;

public interface ConfirmationCallbacks {
   void onCancel();

   void onConfirm();

   void onRetry();
}
