/*
 * Stateless singleton MainAction whose instances all compare equal, share one fixed hash constant
 * and print as ShowActions.
 */
package net.solrarel.app.main;

public final class ShowActionsEvent extends MainAction {

  public static final int $stable = 0;

  public static final ShowActionsEvent INSTANCE = new ShowActionsEvent();

  private ShowActionsEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Any ShowActionsEvent matches, since the class carries no fields.
    if ((object instanceof ShowActionsEvent)) {
      ShowActionsEvent other = (ShowActionsEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -311259617;
  }

  @Override
  public String toString() {
    return "ShowActions";
  }
}
