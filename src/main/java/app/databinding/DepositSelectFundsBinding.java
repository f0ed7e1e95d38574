/*
 * Wraps the fragment_deposit_select_funds layout, whose LinearLayout root is also exposed as
 * lSwipeRefresh, together with a RecyclerView and a disclaimer TextView found beneath it. inflate
 * creates the tree and calls bind, which checks both children before building the immutable
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DepositSelectFundsBinding {
  private final LinearLayout rootView;

  public final LinearLayout lSwipeRefresh;

  public final RecyclerView rvDepositFunds;

  public final TextView tvDisclaimer;

  private DepositSelectFundsBinding(LinearLayout rootView, LinearLayout lSwipeRefresh,
      RecyclerView rvDepositFunds, TextView tvDisclaimer) {
    this.rootView = rootView;
    this.lSwipeRefresh = lSwipeRefresh;
    this.rvDepositFunds = rvDepositFunds;
    this.tvDisclaimer = tvDisclaimer;
  }

  public static DepositSelectFundsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the root returned is the layout's own and parent only lends layout
    // parameters; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_deposit_select_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DepositSelectFundsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // Taken from the root by cast, so lSwipeRefresh and rootView are the same LinearLayout; a
      // root of another type throws ClassCastException.
      LinearLayout lSwipeRefresh = (LinearLayout) rootView;

      id = R.id.rvDepositFunds;
      RecyclerView rvDepositFunds = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDepositFunds == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      return new DepositSelectFundsBinding((LinearLayout) rootView, lSwipeRefresh, rvDepositFunds,
          tvDisclaimer);
    }
    // Reached only via break, with id holding rvDepositFunds or tvDisclaimer, whichever was
    // checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
