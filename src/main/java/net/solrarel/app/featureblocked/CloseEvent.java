/*
 * Stateless singleton event in the feature-blocked package: every CloseEvent equals every other,
 * all share one fixed hash constant, and toString prints Close.
 */
package net.solrarel.app.featureblocked;

public final class CloseEvent extends FeatureBlockedConstants {

  public static final int $stable = 0;

  public static final CloseEvent INSTANCE = new CloseEvent();

  private CloseEvent() {
    super();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Type alone decides equality, since the class holds no state.
    if ((object instanceof CloseEvent)) {
      CloseEvent other = (CloseEvent) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -409207340;
  }

  @Override
  public String toString() {
    return "Close";
  }
}
