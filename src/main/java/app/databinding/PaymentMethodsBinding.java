/*
 * Holds typed references to the views of the payment methods layout, whose root is a
 * ConstraintLayout. It binds ten children: five PaymentMethodItemView entries, a wallet icon, a
 * divider and three balance texts. The class has bind but no inflate, so the view must already
 * exist in an inflated hierarchy before this class can wrap it. bind checks the children in field
 * order and throws, naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.PaymentMethodItemView;

public final class PaymentMethodsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivWallet;

  /**
   * Each PaymentMethodItemView entry is required by bind; none is optional, so hiding a payment
   * method is up to callers after binding.
   */
  @NonNull
  public final PaymentMethodItemView lBankTransfer;

  @NonNull
  public final PaymentMethodItemView lCard;

  @NonNull
  public final PaymentMethodItemView lDeposit;

  @NonNull
  public final PaymentMethodItemView lGooglePay;

  @NonNull
  public final PaymentMethodItemView lPayPal;

  /**
   * Shown alongside tvAvailableBalanceTitle and tvLowBalance; bind only finds these views and sets
   * none of their text.
   */
  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvAvailableBalanceTitle;

  @NonNull
  public final TextView tvLowBalance;

  private PaymentMethodsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivWallet, @NonNull PaymentMethodItemView lBankTransfer,
      @NonNull PaymentMethodItemView lCard, @NonNull PaymentMethodItemView lDeposit,
      @NonNull PaymentMethodItemView lGooglePay, @NonNull PaymentMethodItemView lPayPal,
      @NonNull TextView tvAvailableBalance, @NonNull TextView tvAvailableBalanceTitle,
      @NonNull TextView tvLowBalance) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivWallet = ivWallet;
    this.lBankTransfer = lBankTransfer;
    this.lCard = lCard;
    this.lDeposit = lDeposit;
    this.lGooglePay = lGooglePay;
    this.lPayPal = lPayPal;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableBalanceTitle = tvAvailableBalanceTitle;
    this.tvLowBalance = tvLowBalance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this class; the root must be a ConstraintLayout, and that is checked
   * only by the cast at the end.
   */
  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the identifier of the lookup that failed, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.divider;
      // Because the target type is View, this lookup cannot fail on type; only a missing id stops
      // it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.lBankTransfer;
      PaymentMethodItemView lBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lBankTransfer == null) {
        break missingId;
      }

      id = R.id.lCard;
      PaymentMethodItemView lCard = ViewBindings.findChildViewById(rootView, id);
      if (lCard == null) {
        break missingId;
      }

      id = R.id.lDeposit;
      PaymentMethodItemView lDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lDeposit == null) {
        break missingId;
      }

      id = R.id.lGooglePay;
      PaymentMethodItemView lGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (lGooglePay == null) {
        break missingId;
      }

      id = R.id.lPayPal;
      PaymentMethodItemView lPayPal = ViewBindings.findChildViewById(rootView, id);
      if (lPayPal == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalanceTitle;
      TextView tvAvailableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvLowBalance;
      TextView tvLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBalance == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten lookups pass, so a wrong root type
      // throws ClassCastException instead of the missing-view message.
      return new PaymentMethodsBinding((ConstraintLayout) rootView, divider, ivWallet,
          lBankTransfer, lCard, lDeposit, lGooglePay, lPayPal, tvAvailableBalance,
          tvAvailableBalanceTitle, tvLowBalance);
    }
    // Example: if tvLowBalance is the only absent child, all nine earlier lookups succeed, id is
    // R.id.tvLowBalance, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
