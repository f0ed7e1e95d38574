/*
 * Inflates or wraps layout_trade_trailing_stop_switch, a ConstraintLayout root holding a
 * SwitchCompat with title and subtitle texts. inflate builds the tree and passes its root to bind.
 * bind resolves the three children and calls the private constructor. getRoot hands back that same
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class TradeTrailingStopSwitchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the AppCompat SwitchCompat, so the lookup cast in bind needs that class or a subclass
   * under R.id.swSwitch.
   */
  @NonNull
  public final SwitchCompat swSwitch;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TradeTrailingStopSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swSwitch, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.swSwitch = swSwitch;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeTrailingStopSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind, while parent still supplies
    // layout params. Attaching happens after inflation, only on request and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_trade_trailing_stop_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three ids are checked in order. A null from ViewBindings.findChildViewById for any of them raises a
   * NullPointerException naming that id.
   */
  @NonNull
  public static TradeTrailingStopSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swSwitch;
      SwitchCompat swSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all three lookups returned views. The root cast happens
      // last.
      return new TradeTrailingStopSwitchBinding((ConstraintLayout) rootView, swSwitch, tvSubtitle,
          tvTitle);
    }
    // If only tvTitle is absent, swSwitch and tvSubtitle are found first and the message names
    // tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
