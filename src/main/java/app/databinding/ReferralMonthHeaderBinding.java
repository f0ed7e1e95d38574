/*
 * Inflates or binds a month header row, a ConstraintLayout with three text views for a month, a
 * reward and a user count. inflate builds adapter_item_referral_by_month_header and passes the
 * root to bind. bind finds the three texts by id and returns a binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class ReferralMonthHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReferredMonth;

  @NonNull
  public final TextView tvReferredReward;

  @NonNull
  public final TextView tvReferredUsers;

  private ReferralMonthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReferredMonth, @NonNull TextView tvReferredReward,
      @NonNull TextView tvReferredUsers) {
    this.rootView = rootView;
    this.tvReferredMonth = tvReferredMonth;
    this.tvReferredReward = tvReferredReward;
    this.tvReferredUsers = tvReferredUsers;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root, which bind needs.
    // The root is added to parent afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_referral_by_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralMonthHeaderBinding bind(@NonNull View rootView) {
    // Lookups run month, reward, users. If reward and users are both missing, id equals
    // R.id.tvReferredReward at the break, and the message names that id.
    int id;
    missingId: {
      id = R.id.tvReferredMonth;
      TextView tvReferredMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvReferredMonth == null) {
        break missingId;
      }

      id = R.id.tvReferredReward;
      TextView tvReferredReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReferredReward == null) {
        break missingId;
      }

      id = R.id.tvReferredUsers;
      TextView tvReferredUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvReferredUsers == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every text view has been found.
      return new ReferralMonthHeaderBinding((ConstraintLayout) rootView, tvReferredMonth,
          tvReferredReward, tvReferredUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
