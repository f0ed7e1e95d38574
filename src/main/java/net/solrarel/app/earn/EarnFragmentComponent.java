/*
 * Contract that EarnFragmentBase calls once per instance to inject an EarnFragment.
 */
package net.solrarel.app.earn;

public interface EarnFragmentComponent {
    void injectEarnFragment(EarnFragment fragment);
}
