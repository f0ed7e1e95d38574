/*
 * Gives typed access to the three children of fragment_price_alerts, which has a ConstraintLayout
 * root: a button, a RecyclerView and a text view. inflate builds the tree and hands its root to
 * bind. bind requires all three children and builds the instance only when each is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PriceAlertsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAddAlert;

  /**
   * Returned exactly as found. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final TextView tvAlertsEmpty;

  private PriceAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAddAlert,
      @NonNull RecyclerView rvAlerts, @NonNull TextView tvAlertsEmpty) {
    this.rootView = rootView;
    this.bAddAlert = bAddAlert;
    this.rvAlerts = rvAlerts;
    this.tvAlertsEmpty = tvAlertsEmpty;
  }

  @NonNull
  public static PriceAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_price_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bAddAlert, rvAlerts and tvAlertsEmpty in that order. If rvAlerts is absent, id holds
   * R.id.rvAlerts when the block is left, and tvAlertsEmpty is never searched.
   */
  @NonNull
  public static PriceAlertsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bAddAlert;
      Button bAddAlert = ViewBindings.findChildViewById(rootView, id);
      if (bAddAlert == null) {
        break missingId;
      }

      id = R.id.rvAlerts;
      RecyclerView rvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rvAlerts == null) {
        break missingId;
      }

      id = R.id.tvAlertsEmpty;
      TextView tvAlertsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsEmpty == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all three children exist.
      return new PriceAlertsBinding((ConstraintLayout) rootView, bAddAlert, rvAlerts, tvAlertsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
