/*
 * Contract that InjectedDialogFragment calls, at most once per instance, to inject a
 * NegativeRateDialog.
 */
package net.solrarel.app.dialogs;

public interface DialogComponent {
    void injectDialog(NegativeRateDialog dialog);
}
