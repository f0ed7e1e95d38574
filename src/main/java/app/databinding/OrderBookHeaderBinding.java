/*
 * Binds the order-book header row, whose root is a LinearLayout, exposing four TextViews for the
 * ask and bid columns and their amounts. inflate builds the row detached, attaches it on request,
 * and defers to bind. bind resolves the four text views in declaration order and throws a
 * NullPointerException with the first missing view's resource name. A returned binding therefore
 * holds all four.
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

public final class OrderBookHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAskAmount;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidAmount;

  private OrderBookHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsk,
      @NonNull TextView tvAskAmount, @NonNull TextView tvBid, @NonNull TextView tvBidAmount) {
    this.rootView = rootView;
    this.tvAsk = tvAsk;
    this.tvAskAmount = tvAskAmount;
    this.tvBid = tvBid;
    this.tvBidAmount = tvBidAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.adapter_item_order_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBookHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // The order is tvAsk, tvAskAmount, tvBid, tvBidAmount. With the first two present and tvBid
    // absent, the break leaves id as R.id.tvBid, so the message names tvBid even if tvBidAmount is
    // missing too.
    missingId: {
      id = R.id.tvAsk;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvAskAmount;
      TextView tvAskAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAmount == null) {
        break missingId;
      }

      id = R.id.tvBid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvBidAmount;
      TextView tvBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after the four
      // lookups succeed.
      return new OrderBookHeaderBinding((LinearLayout) rootView, tvAsk, tvAskAmount, tvBid,
          tvBidAmount);
    }
    // getResourceName gives the full resource name for the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
