/*
 * Binds one ask row of the trade order book: a ConstraintLayout root with a Guideline and two
 * TextViews for price and size. inflate creates the row unattached, adds it to the parent if
 * requested, and calls bind. bind resolves the Guideline, the price view and the size view in that
 * order, and throws a NullPointerException with the first missing resource name.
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

public final class TradeOrderBookAskBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper. It is still a required view here, so
   * bind fails if the layout drops it.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final TextView tvAskPrice;

  @NonNull
  public final TextView tvAskSize;

  private TradeOrderBookAskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline12, @NonNull TextView tvAskPrice, @NonNull TextView tvAskSize) {
    this.rootView = rootView;
    this.guideline12 = guideline12;
    this.tvAskPrice = tvAskPrice;
    this.tvAskSize = tvAskSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderBookAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; if attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.adapter_item_trade_order_book_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderBookAskBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // If guideline12 is found but tvAskPrice is not, id stays R.id.tvAskPrice at the break, and
    // tvAskSize is not looked up.
    missingId: {
      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.tvAskPrice;
      TextView tvAskPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAskPrice == null) {
        break missingId;
      }

      id = R.id.tvAskSize;
      TextView tvAskSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAskSize == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root.
      return new TradeOrderBookAskBinding((ConstraintLayout) rootView, guideline12, tvAskPrice,
          tvAskSize);
    }
    // The message carries the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
