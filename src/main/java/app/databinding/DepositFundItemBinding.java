/*
 * Gives typed access to two icons, a wallet name and a balance in the adapter_item_deposit_fund
 * layout. inflate creates the tree and passes its root to bind. bind checks each child in turn and
 * builds the instance only when all are found. lWallet is not looked up: it is the root
 * ConstraintLayout itself, so lWallet and getRoot return the same view.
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

public final class DepositFundItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPaymentMethodIcon;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from a child search, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout lWallet;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvWalletName;

  private DepositFundItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPaymentMethodIcon, @NonNull ConstraintLayout lWallet,
      @NonNull TextView tvBalance, @NonNull TextView tvWalletName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPaymentMethodIcon = ivPaymentMethodIcon;
    this.lWallet = lWallet;
    this.tvBalance = tvBalance;
    this.tvWalletName = tvWalletName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent gives the root layout parameters suited to it, even when the root is not
   * attached. attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static DepositFundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_deposit_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositFundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethodIcon;
      ImageView ivPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodIcon == null) {
        break missingId;
      }

      // No id is set for this step because the root is reused. A root that is not a
      // ConstraintLayout throws ClassCastException here, before tvBalance is searched.
      ConstraintLayout lWallet = (ConstraintLayout) rootView;

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletName;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      return new DepositFundItemBinding((ConstraintLayout) rootView, ivIcon, ivPaymentMethodIcon,
          lWallet, tvBalance, tvWalletName);
    }
    // Example: with tvBalance absent, both icons are found and the cast succeeds. id holds
    // R.id.tvBalance at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
