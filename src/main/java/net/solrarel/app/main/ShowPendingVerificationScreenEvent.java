/*
 * Stateless singleton MainAction: any ShowPendingVerificationScreenEvent equals any other, all
 * share one fixed hash constant, and toString prints ShowPendingVerificationScreen.
 */
package net.solrarel.app.main;

public final class ShowPendingVerificationScreenEvent extends MainAction {

  public static final int $stable = 0;

  public static final ShowPendingVerificationScreenEvent INSTANCE = new ShowPendingVerificationScreenEvent();

  private ShowPendingVerificationScreenEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Type alone decides equality, since the class holds no state.
    if ((object instanceof ShowPendingVerificationScreenEvent)) {
      ShowPendingVerificationScreenEvent other = (ShowPendingVerificationScreenEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Constant, so every equal instance hashes the same as equals requires.
    return 1123021056;
  }

  @Override
  public String toString() {
    return "ShowPendingVerificationScreen";
  }
}
