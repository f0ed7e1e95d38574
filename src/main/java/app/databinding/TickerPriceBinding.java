/*
 * Wraps a layout whose root is itself a single TextView, exposing that view both as the root and
 * as tvTickerPrice. inflate inflates it, attaches it if asked, and calls bind. bind looks up no
 * children, so it cannot report a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class TickerPriceBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView, because bind reuses the root instead of searching for a
   * child.
   */
  @NonNull
  public final TextView tvTickerPrice;

  private TickerPriceBinding(@NonNull TextView rootView, @NonNull TextView tvTickerPrice) {
    this.rootView = rootView;
    this.tvTickerPrice = tvTickerPrice;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TickerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_trade_order_book_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TickerPriceBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups the other bindings use. A
    // non-null root that is not a TextView instead fails with ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTickerPrice = (TextView) rootView;

    return new TickerPriceBinding((TextView) rootView, tvTickerPrice);
  }
}
