/*
 * Singleton open-email event for the close-account success flow, equal to any instance of its
 * class, with a constant hash code and the label OnOpenEmail.
 */
package net.solrarel.common.settings.closeaccount.success;

public final class CloseAccountSuccessOpenEmail extends CloseAccountSuccessEvent {

	public static final int $stable = 0;

	public static final CloseAccountSuccessOpenEmail INSTANCE = new CloseAccountSuccessOpenEmail();

	private CloseAccountSuccessOpenEmail() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class alone decides equality because it carries no fields.
		if (!(obj instanceof CloseAccountSuccessOpenEmail)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 705651646;
	}

	@Override
	public String toString() {
		return "OnOpenEmail";
	}
}
