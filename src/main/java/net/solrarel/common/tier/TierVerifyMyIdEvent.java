/*
 * Singleton verify-my-id tier event; equality is by type, the hash is a fixed constant, and
 * toString gives VerifyMyIdEvent.
 */
package net.solrarel.common.tier;

public final class TierVerifyMyIdEvent extends TierEvent {

	public static final int $stable = 0;

	public static final TierVerifyMyIdEvent INSTANCE = new TierVerifyMyIdEvent();

	private TierVerifyMyIdEvent() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Anything not of this class is unequal, and every instance of it is equal.
		if (!(obj instanceof TierVerifyMyIdEvent)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return -1865475830;
	}

	@Override
	public String toString() {
		return "VerifyMyIdEvent";
	}
}
