/*
 * Contract that EntryFragmentBase calls once per instance to inject a StakingEntryFragment.
 */
package net.solrarel.app.earn.entry;

public interface EntryComponent {
    void injectEntryFragment(StakingEntryFragment fragment);
}
