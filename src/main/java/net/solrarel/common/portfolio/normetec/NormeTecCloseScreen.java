/*
 * Defines a singleton close-screen event whose equality is by type alone, with a constant hash
 * code and the label OnCloseScreen.
 */
package net.solrarel.common.portfolio.normetec;

public final class NormeTecCloseScreen extends NormeTecSealed {
	public static final int $stable = 0;

	public static final NormeTecCloseScreen INSTANCE = new NormeTecCloseScreen();

	private NormeTecCloseScreen() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Any instance of this class counts as equal, since the class carries no state.
		if (!(obj instanceof NormeTecCloseScreen)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 1456794202;
	}

	@Override
	public String toString() {
		return "OnCloseScreen";
	}
}
