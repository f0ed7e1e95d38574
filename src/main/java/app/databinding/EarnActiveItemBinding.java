/*
 * Binds the views of one active-earn list row to typed fields. inflate produces the row and sends
 * it through bind. bind resolves five children in order and builds the binding, or throws an error
 * naming the first id it could not find. All fields are final and set once, so a binding stays
 * tied to the row it was created from.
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

public final class EarnActiveItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvApy;

  @NonNull
  public final TextView tvEarnType;

  @NonNull
  public final TextView tvName;

  private EarnActiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCurrency,
      @NonNull TextView tvAmount, @NonNull TextView tvApy, @NonNull TextView tvEarnType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCurrency = ivCurrency;
    this.tvAmount = tvAmount;
    this.tvApy = tvApy;
    this.tvEarnType = tvEarnType;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the returned root sits in no parent and the caller must attach
    // it. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_earn_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnActiveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order ivCurrency, tvAmount, tvApy, tvEarnType, tvName. The first null
    // ends the block, with id naming that view.
    missingId: {
      id = R.id.ivCurrency;
      ImageView ivCurrency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvApy;
      TextView tvApy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tvEarnType;
      TextView tvEarnType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEarnType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new EarnActiveItemBinding((ConstraintLayout) rootView, ivCurrency, tvAmount, tvApy,
          tvEarnType, tvName);
    }
    // This line is reached only through a break, so id is always the id of a view that was
    // searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
