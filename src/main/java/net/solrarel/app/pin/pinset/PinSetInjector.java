/*
 * Component entry point that fills a PinSetFragment's injected members.
 */
package net.solrarel.app.pin.pinset;

public interface PinSetInjector {
	void inject(PinSetFragment fragment);
}
