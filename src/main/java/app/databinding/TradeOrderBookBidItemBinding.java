/*
 * Binds adapter_item_trade_order_book_bid, a ConstraintLayout row with a guideline and two text
 * views for bid price and size. inflate builds the row and passes its root to bind. bind finds all
 * three children by id in order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TradeOrderBookBidItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ConstraintLayout Guideline is required just like the text views, so a layout without this
   * id makes bind throw.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvBidSize;

  private TradeOrderBookBidItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline12, @NonNull TextView tvBidPrice, @NonNull TextView tvBidSize) {
    this.rootView = rootView;
    this.guideline12 = guideline12;
    this.tvBidPrice = tvBidPrice;
    this.tvBidSize = tvBidSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null. The root is added after inflation, and bind
   * runs after that.
   */
  @NonNull
  public static TradeOrderBookBidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_trade_order_book_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderBookBidItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.tvBidPrice;
      TextView tvBidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.tvBidSize;
      TextView tvBidSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBidSize == null) {
        break missingId;
      }

      return new TradeOrderBookBidItemBinding((ConstraintLayout) rootView, guideline12, tvBidPrice,
          tvBidSize);
    }
    // Example: if tvBidSize is absent, guideline12 and tvBidPrice are found, id holds
    // R.id.tvBidSize, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
