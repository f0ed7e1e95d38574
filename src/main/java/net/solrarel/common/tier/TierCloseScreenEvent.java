/*
 * Singleton tier event whose equality depends only on type, with a constant hash code and the
 * label CloseScreenEvent from toString.
 */
package net.solrarel.common.tier;

/** Event to trigger leaving the screen. */
public final class TierCloseScreenEvent extends TierEvent {

	public static final int $stable = 0;

	public static final TierCloseScreenEvent INSTANCE = new TierCloseScreenEvent();

	private TierCloseScreenEvent() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// There are no fields to compare, so any object of this class equals this one.
		if (!(obj instanceof TierCloseScreenEvent)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return -1889219610;
	}

	@Override
	public String toString() {
		return "CloseScreenEvent";
	}

}
