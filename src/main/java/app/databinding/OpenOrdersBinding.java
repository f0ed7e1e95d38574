/*
 * Binds an open orders layout, rooted in a RelativeLayout, to two text views. Only bind is
 * offered, and it takes a view the caller has already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class OpenOrdersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAllOpenOrders;

  @NonNull
  public final TextView tvDelete;

  private OpenOrdersBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAllOpenOrders,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvAllOpenOrders = tvAllOpenOrders;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static OpenOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tvAllOpenOrders is checked first, so if both text views are missing, the message names it
      // and not tvDelete.
      id = R.id.tvAllOpenOrders;
      TextView tvAllOpenOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOpenOrders == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed in is not a RelativeLayout.
      return new OpenOrdersBinding((RelativeLayout) rootView, tvAllOpenOrders, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
