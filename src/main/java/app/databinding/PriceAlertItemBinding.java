/*
 * Binds one price alert list item, adapter_item_price_alert, to its ConstraintLayout root plus a
 * remove ImageView and two TextViews. inflate creates the item view, attaching it to parent only
 * when asked. bind resolves ivRemove, tvDescription and tvPair in that order before constructing
 * the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PriceAlertItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPair;

  private PriceAlertItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRemove,
      @NonNull TextView tvDescription, @NonNull TextView tvPair) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvDescription = tvDescription;
    this.tvPair = tvPair;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards lets parent supply layout parameters without
    // the view being added. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_price_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceAlertItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing tvPair, for example, is reported only after ivRemove and tvDescription were found;
    // if ivRemove is also missing, the message names ivRemove instead.
    missingId: {
      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      return new PriceAlertItemBinding((ConstraintLayout) rootView, ivRemove, tvDescription, tvPair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
