/*
 * Component entry point that fills a PinUnlockFragment's injected members.
 */
package net.solrarel.app.pin.pinunlock;

public interface PinUnlockInjector {
	void inject(PinUnlockFragment fragment);
}
