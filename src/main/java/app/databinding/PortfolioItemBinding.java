/*
 * Binds one portfolio list item, rooted in a ConstraintLayout, to typed fields for its currency
 * image, name, balance texts and a TagSubSection widget. Items come either from inflate, which
 * inflates the item layout and passes the root to bind, or from calling bind directly on an
 * existing view. bind looks up eight children in a fixed order and throws on the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.tag.TagSubSection;

public final class PortfolioItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper with no visible content, yet it is a required id here,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier10;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TagSubSection lTagSubSection;

  @NonNull
  public final TextView tvBalance;

  /**
   * Each balance text has a separate hidden counterpart with its own id. All four are required, so
   * the layout must keep both members of each pair.
   */
  @NonNull
  public final TextView tvBalanceHidden;

  @NonNull
  public final TextView tvCounterBalance;

  @NonNull
  public final TextView tvCounterBalanceHidden;

  @NonNull
  public final TextView tvName;

  private PortfolioItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier10,
      @NonNull ImageView ivCurrency, @NonNull TagSubSection lTagSubSection,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceHidden,
      @NonNull TextView tvCounterBalance, @NonNull TextView tvCounterBalanceHidden,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier10 = barrier10;
    this.ivCurrency = ivCurrency;
    this.lTagSubSection = lTagSubSection;
    this.tvBalance = tvBalance;
    this.tvBalanceHidden = tvBalanceHidden;
    this.tvCounterBalance = tvCounterBalance;
    this.tvCounterBalanceHidden = tvCounterBalanceHidden;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the item root rather than parent, and attaches
    // only when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier10;
      Barrier barrier10 = ViewBindings.findChildViewById(rootView, id);
      if (barrier10 == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.lTagSubSection;
      // TagSubSection is an app widget. The generic lookup result is assigned to it, so a
      // different view class under this id fails with ClassCastException.
      TagSubSection lTagSubSection = ViewBindings.findChildViewById(rootView, id);
      if (lTagSubSection == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceHidden;
      TextView tvBalanceHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHidden == null) {
        break missingId;
      }

      id = R.id.tvCounterBalance;
      TextView tvCounterBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterBalance == null) {
        break missingId;
      }

      id = R.id.tvCounterBalanceHidden;
      TextView tvCounterBalanceHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterBalanceHidden == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eight children were found. The root is cast last, so a missing child is always
      // reported before a wrong root type.
      return new PortfolioItemBinding((ConstraintLayout) rootView, barrier10, ivCurrency,
          lTagSubSection, tvBalance, tvBalanceHidden, tvCounterBalance, tvCounterBalanceHidden,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
