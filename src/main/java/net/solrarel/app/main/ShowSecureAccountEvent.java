/*
 * Stateless singleton MainAction: every ShowSecureAccountEvent equals every other, all hash to one
 * fixed constant, and toString prints ShowSecureAccountEvent, suffix included.
 */
package net.solrarel.app.main;

public final class ShowSecureAccountEvent extends MainAction {

  public static final int $stable = 0;

  public static final ShowSecureAccountEvent INSTANCE = new ShowSecureAccountEvent();

  private ShowSecureAccountEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Matching on type alone keeps equals consistent with the constant hash.
    if ((object instanceof ShowSecureAccountEvent)) {
      ShowSecureAccountEvent other = (ShowSecureAccountEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -698936542;
  }

  @Override
  public String toString() {
    return "ShowSecureAccountEvent";
  }
}
