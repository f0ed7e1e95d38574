/*
 * Interface that extends PromoStore and adds no members of its own.
 */
package net.solrarel.app;

public interface FlagStore extends app.providers.PromoStore {
}
