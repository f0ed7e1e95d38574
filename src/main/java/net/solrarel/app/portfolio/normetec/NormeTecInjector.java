package net.solrarel.app.portfolio.normetec;

public interface NormeTecInjector {
	/**
	 * NormeTecBaseFragment.injectMembers calls this at most once per fragment instance.
	 */
	void inject(NormeTecFragment fragment);
}
