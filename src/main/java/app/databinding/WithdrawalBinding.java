/*
 * Binds fragment_withdrawal, a ConstraintLayout root with twenty child views found by id. inflate
 * creates the tree and passes its root to bind, which looks up each child in a fixed order and
 * stops at the first one absent. Two children, lBankAccount and lTierLevelOneVerify, are wrapped
 * in their own binding types, so those fields hold nested bindings rather than raw views. All
 * fields are final and assigned once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class WithdrawalBinding {
  /**
   * Same object callers get from getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button bWithdrawal;

  public final TextView btnSubAccountsWarning;

  /**
   * The three delimiter fields are typed as plain View, so any view class satisfies them and bind
   * applies no cast.
   */
  public final View delimiterOne;

  public final View delimiterThree;

  public final View delimiterTwo;

  /**
   * Holds the binding made by BankAccountBinding2.bind from the view with id lBankAccount, not
   * that view itself.
   */
  public final BankAccountBinding2 lBankAccount;

  public final KeyboardNumeric lKeyboardNumeric;

  public final LinearLayout lTierInfoContainer;

  /**
   * Holds the result of TierVerifyIdBinding.bind on the lTierLevelOneVerify view, not the view
   * itself.
   */
  public final TierVerifyIdBinding lTierLevelOneVerify;

  public final NestedScrollView scrollView;

  public final TextView tvAll;

  public final AppCompatTextView tvAmount;

  public final TextView tvBalance;

  public final AppCompatTextView tvCurrency;

  public final TextView tvErrorLabel;

  public final TextView tvLockedWarning;

  public final TextView tvSubAccountsWarning;

  public final TextView tvWarning;

  public final TextView tvWithdrawToCurrency;

  public final TextView tvWithdrawToCurrencyLabel;

  /**
   * Called only from bind, with every view already confirmed present.
   */
  private WithdrawalBinding(ConstraintLayout rootView, Button bWithdrawal,
      TextView btnSubAccountsWarning, View delimiterOne, View delimiterThree, View delimiterTwo,
      BankAccountBinding2 lBankAccount, KeyboardNumeric lKeyboardNumeric,
      LinearLayout lTierInfoContainer, TierVerifyIdBinding lTierLevelOneVerify,
      NestedScrollView scrollView, TextView tvAll, AppCompatTextView tvAmount, TextView tvBalance,
      AppCompatTextView tvCurrency, TextView tvErrorLabel, TextView tvLockedWarning,
      TextView tvSubAccountsWarning, TextView tvWarning, TextView tvWithdrawToCurrency,
      TextView tvWithdrawToCurrencyLabel) {
    this.rootView = rootView;
    this.bWithdrawal = bWithdrawal;
    this.btnSubAccountsWarning = btnSubAccountsWarning;
    this.delimiterOne = delimiterOne;
    this.delimiterThree = delimiterThree;
    this.delimiterTwo = delimiterTwo;
    this.lBankAccount = lBankAccount;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lTierInfoContainer = lTierInfoContainer;
    this.lTierLevelOneVerify = lTierLevelOneVerify;
    this.scrollView = scrollView;
    this.tvAll = tvAll;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvCurrency = tvCurrency;
    this.tvErrorLabel = tvErrorLabel;
    this.tvLockedWarning = tvLockedWarning;
    this.tvSubAccountsWarning = tvSubAccountsWarning;
    this.tvWarning = tvWarning;
    this.tvWithdrawToCurrency = tvWithdrawToCurrency;
    this.tvWithdrawToCurrencyLabel = tvWithdrawToCurrencyLabel;
  }

  public static WithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind needs; if attachToParent is
    // true the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WithdrawalBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // After a break, id names the missing view; if tvAmount is absent, the eleven lookups before
    // it succeeded but are discarded, and the message names tvAmount.
    missingId: {
      id = R.id.bWithdrawal;
      Button bWithdrawal = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bWithdrawal == null) {
        break missingId;
      }

      id = R.id.btnSubAccountsWarning;
      TextView btnSubAccountsWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubAccountsWarning == null) {
        break missingId;
      }

      id = R.id.delimiterOne;
      // No cast: the delimiter only has to exist.
      View delimiterOne = ViewBindings.findChildViewById(rootView, id);
      if (delimiterOne == null) {
        break missingId;
      }

      id = R.id.delimiterThree;
      View delimiterThree = ViewBindings.findChildViewById(rootView, id);
      if (delimiterThree == null) {
        break missingId;
      }

      id = R.id.delimiterTwo;
      View delimiterTwo = ViewBindings.findChildViewById(rootView, id);
      if (delimiterTwo == null) {
        break missingId;
      }

      id = R.id.lBankAccount;
      // Found as a plain View first, so the missing-view check reports this screen's id before the
      // nested binding is built.
      View lBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (lBankAccount == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method rather than
      // through the missing-id message below.
      BankAccountBinding2 bindingLBankAccount = BankAccountBinding2.bind(lBankAccount);

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = (KeyboardNumeric) ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lTierInfoContainer;
      LinearLayout lTierInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTierInfoContainer == null) {
        break missingId;
      }

      id = R.id.lTierLevelOneVerify;
      View lTierLevelOneVerify = ViewBindings.findChildViewById(rootView, id);
      if (lTierLevelOneVerify == null) {
        break missingId;
      }
      // Same two steps as lBankAccount: existence is checked above, then the found view is handed
      // to TierVerifyIdBinding.bind and the result is stored.
      TierVerifyIdBinding bindingLTierLevelOneVerify = TierVerifyIdBinding.bind(lTierLevelOneVerify);

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvErrorLabel;
      TextView tvErrorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.id.tvLockedWarning;
      TextView tvLockedWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockedWarning == null) {
        break missingId;
      }

      id = R.id.tvSubAccountsWarning;
      TextView tvSubAccountsWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountsWarning == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWithdrawToCurrency;
      TextView tvWithdrawToCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawToCurrency == null) {
        break missingId;
      }

      id = R.id.tvWithdrawToCurrencyLabel;
      TextView tvWithdrawToCurrencyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawToCurrencyLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; delimiterThree
      // precedes delimiterTwo in both, and since all three delimiters are View, swapping them
      // would compile and silently cross the fields.
      return new WithdrawalBinding((ConstraintLayout) rootView, bWithdrawal, btnSubAccountsWarning,
          delimiterOne, delimiterThree, delimiterTwo, bindingLBankAccount, lKeyboardNumeric,
          lTierInfoContainer, bindingLTierLevelOneVerify, scrollView, tvAll, tvAmount, tvBalance,
          tvCurrency, tvErrorLabel, tvLockedWarning, tvSubAccountsWarning, tvWarning,
          tvWithdrawToCurrency, tvWithdrawToCurrencyLabel);
    }
    // getResourceName converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
