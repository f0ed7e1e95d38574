/*
 * Holds typed references to the image view and four text views of the
 * R.layout.adapter_item_transaction layout. inflate builds the tree and passes its root to bind.
 * bind looks up the five ids in a fixed order, throws on the first absent one, and otherwise
 * constructs the binding through the private constructor. Callers then read the views from the
 * public final fields and the ConstraintLayout root from getRoot.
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

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class TransactionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView tvAmount, @NonNull TextView tvDateTime, @NonNull TextView tvType,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvAmount = tvAmount;
    this.tvDateTime = tvDateTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, and a
    // non-null parent supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported:
    // ivType before tvAmount, and so on.
    missingId: {
      id = R.id.ivType;
      ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All five children are non-null here; the cast on rootView is the last check and throws
      // ClassCastException for a root of another type.
      return new TransactionItemBinding((ConstraintLayout) rootView, ivType, tvAmount, tvDateTime,
          tvType, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
