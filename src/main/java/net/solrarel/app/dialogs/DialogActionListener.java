/*
 * Declares a single no-argument, no-result callback for implementers to run.
 */
package net.solrarel.app.dialogs;

public interface DialogActionListener {
    void onAction();
}
