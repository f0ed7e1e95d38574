/*
 * Contract that DetailsFragmentBase calls once per instance to inject an EarnDetailsFragment.
 */
package net.solrarel.app.earn.details;

public interface DetailsComponent {
    void injectDetailsFragment(EarnDetailsFragment fragment);
}
