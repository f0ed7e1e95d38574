/*
 * Stateless singleton MainAction: any ShowStartVerificationScreenEvent equals any other, all share
 * one fixed hash constant, and toString prints ShowStartVerificationScreen.
 */
package net.solrarel.app.main;

public final class ShowStartVerificationScreenEvent extends MainAction {

  public static final int $stable = 0;

  public static final ShowStartVerificationScreenEvent INSTANCE = new ShowStartVerificationScreenEvent();

  private ShowStartVerificationScreenEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Type alone decides equality, since the class holds no state.
    if ((object instanceof ShowStartVerificationScreenEvent)) {
      ShowStartVerificationScreenEvent other = (ShowStartVerificationScreenEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Constant, so every equal instance hashes the same as equals requires.
    return -1361645685;
  }

  @Override
  public String toString() {
    return "ShowStartVerificationScreen";
  }
}
