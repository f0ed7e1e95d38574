/*
 * Binds an empty-wallet layout rooted in a ConstraintLayout: a divider, an image, four
 * PaymentMethodItemView rows and four text views. Only bind is provided, so the view must be
 * inflated first. bind searches for the ten children by id in declaration order, casting each to
 * its field type, and returns an instance only when all ten are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was not found. getRoot
 * hands back the root view that bind was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.PaymentMethodItemView;
import androidx.viewbinding.ViewBindings;


public final class WalletEmptyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivWallet;

  /**
   * The four payment rows share the custom PaymentMethodItemView type, so each id must resolve to
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final PaymentMethodItemView lCard;

  @NonNull
  public final PaymentMethodItemView lDeposit;

  @NonNull
  public final PaymentMethodItemView lGooglePay;

  @NonNull
  public final PaymentMethodItemView lPayPal;

  @NonNull
  public final TextView tvEmptyBalance;

  @NonNull
  public final TextView tvEmptyPortfolioSubtitle;

  @NonNull
  public final TextView tvEmptyPortfolioTitle;

  /**
   * The same id is bound in PortfolioBalanceBinding; each binding resolves it only within its own
   * root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView tvTotalBalanceTitle;

  private WalletEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivWallet, @NonNull PaymentMethodItemView lCard,
      @NonNull PaymentMethodItemView lDeposit, @NonNull PaymentMethodItemView lGooglePay,
      @NonNull PaymentMethodItemView lPayPal, @NonNull TextView tvEmptyBalance,
      @NonNull TextView tvEmptyPortfolioSubtitle, @NonNull TextView tvEmptyPortfolioTitle,
      @NonNull TextView tvTotalBalanceTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivWallet = ivWallet;
    this.lCard = lCard;
    this.lDeposit = lDeposit;
    this.lGooglePay = lGooglePay;
    this.lPayPal = lPayPal;
    this.tvEmptyBalance = tvEmptyBalance;
    this.tvEmptyPortfolioSubtitle = tvEmptyPortfolioSubtitle;
    this.tvEmptyPortfolioTitle = tvEmptyPortfolioTitle;
    this.tvTotalBalanceTitle = tvTotalBalanceTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletEmptyBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is a plain View, so any view class under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.lCard;
      // Each payment row is looked up under its own id. For example, if lGooglePay is missing,
      // lCard and lDeposit were found, lPayPal and the text views are not searched, and the error
      // names lGooglePay.
      PaymentMethodItemView lCard = (PaymentMethodItemView) ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.lDeposit;
      PaymentMethodItemView lDeposit = (PaymentMethodItemView) ViewBindings.findChildViewById(rootView, id);
      if (lDeposit == null) {
        break missingId;
      }

      id = R.id.lGooglePay;
      PaymentMethodItemView lGooglePay = (PaymentMethodItemView) ViewBindings.findChildViewById(rootView, id);
      if (lGooglePay == null) {
        break missingId;
      }

      id = R.id.lPayPal;
      PaymentMethodItemView lPayPal = (PaymentMethodItemView) ViewBindings.findChildViewById(rootView, id);
      if (lPayPal == null) {
        break missingId;
      }

      id = R.id.tvEmptyBalance;
      TextView tvEmptyBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyPortfolioSubtitle;
      TextView tvEmptyPortfolioSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPortfolioSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyPortfolioTitle;
      TextView tvEmptyPortfolioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPortfolioTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalBalanceTitle;
      TextView tvTotalBalanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalanceTitle == null) {
        break missingId;
      }

      // All ten children were found here; only the root cast remains, and it throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new WalletEmptyBinding((ConstraintLayout) rootView, divider, ivWallet, lCard, lDeposit,
          lGooglePay, lPayPal, tvEmptyBalance, tvEmptyPortfolioSubtitle, tvEmptyPortfolioTitle,
          tvTotalBalanceTitle);
    }
    // The name comes from the root's Resources in the form package:id/entry, so for the case above
    // the message ends in "id/lGooglePay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
