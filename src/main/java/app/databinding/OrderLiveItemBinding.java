/*
 * Binds adapter_item_order_live, a LinearLayout row with four text views for ask and bid values
 * and their amounts. inflate creates the row and passes its root to bind. bind requires all four
 * children, checks them in the order tvAmountAsk, tvAmountBid, tvAsk, tvBid, and stops at the
 * first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class OrderLiveItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmountAsk;

  @NonNull
  public final TextView tvAmountBid;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvBid;

  private OrderLiveItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmountAsk,
      @NonNull TextView tvAmountBid, @NonNull TextView tvAsk, @NonNull TextView tvBid) {
    this.rootView = rootView;
    this.tvAmountAsk = tvAmountAsk;
    this.tvAmountBid = tvAmountBid;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent gives the row layout parameters from it even when the row is not attached.
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static OrderLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_order_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tvAsk is missing, the two amount views are found and id holds R.id.tvAsk at the
   * break. The NullPointerException message names that resource, and tvBid is never searched.
   */
  @NonNull
  public static OrderLiveItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvAmountAsk;
      TextView tvAmountAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAsk == null) {
        break missingId;
      }

      id = R.id.tvAmountBid;
      TextView tvAmountBid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBid == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvBid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new OrderLiveItemBinding((LinearLayout) rootView, tvAmountAsk, tvAmountBid, tvAsk,
          tvBid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
