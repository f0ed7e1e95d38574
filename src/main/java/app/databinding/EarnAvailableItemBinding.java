/*
 * Binds the views of the available earn item into final public fields: a ConstraintLayout root
 * with one image and four text views. inflate creates the tree from
 * R.layout.adapter_item_earn_available and passes it to bind. bind requires every child and throws
 * a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EarnAvailableItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCurrency;

  public final TextView tvApy;

  public final TextView tvApyType;

  public final TextView tvEarnType;

  public final TextView tvName;

  private EarnAvailableItemBinding(ConstraintLayout rootView, ImageView ivCurrency,
      TextView tvApy, TextView tvApyType, TextView tvEarnType,
      TextView tvName) {
    this.rootView = rootView;
    this.ivCurrency = ivCurrency;
    this.tvApy = tvApy;
    this.tvApyType = tvApyType;
    this.tvEarnType = tvEarnType;
    this.tvName = tvName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EarnAvailableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. addView follows
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_earn_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EarnAvailableItemBinding bind(View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the view just tried. Lookups
    // run in the order ivCurrency, tvApy, tvApyType, tvEarnType, tvName and stop at the first
    // null.
    missingId: {
      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tvApy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tvApyType;
      TextView tvApyType = ViewBindings.findChildViewById(rootView, id);
      if (tvApyType == null) {
        break missingId;
      }

      id = R.id.tvEarnType;
      TextView tvEarnType = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new EarnAvailableItemBinding((ConstraintLayout) rootView, ivCurrency, tvApy, tvApyType,
          tvEarnType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
