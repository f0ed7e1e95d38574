/*
 * Contract that InjectedFragment calls, at most once per instance, to inject a RateDialogFragment.
 */
package net.solrarel.app.dialogs;

public interface FragmentComponent {
    void injectFragment(RateDialogFragment fragment);
}
