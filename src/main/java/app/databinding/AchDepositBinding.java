/*
 * Holds direct references to the views of the ACH deposit fragment layout so callers need not look
 * them up again. inflate builds the layout and passes its root to bind, which finds each required
 * child by id, wraps two included sub-layouts in their own binding classes, and builds the holder
 * through the private constructor. If any child is absent, binding stops at once with a
 * NullPointerException naming that child's resource. Every field is final and set once, so a
 * binding reflects the view tree as it was when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class AchDepositBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final View delimiter;

  /**
   * A nested binding over an included layout rather than a view; its own views are reached through
   * this object's fields.
   */
  @NonNull
  public final BankAccountBinding lBank;

  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  /**
   * Also a nested binding, built from the included view found under R.id.lTierLevelOneVerify.
   */
  @NonNull
  public final TierVerifyIdBinding lTierLevelOneVerify;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final TextView tvErrorLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private AchDepositBinding(@NonNull ConstraintLayout rootView, @NonNull Button bConfirm,
      @NonNull View delimiter, @NonNull BankAccountBinding lBank,
      @NonNull KeyboardNumeric lKeyboardNumeric,
      @NonNull TierVerifyIdBinding lTierLevelOneVerify, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvCurrency, @NonNull TextView tvErrorLabel) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.delimiter = delimiter;
    this.lBank = lBank;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lTierLevelOneVerify = lTierLevelOneVerify;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvErrorLabel = tvErrorLabel;
  }

  @NonNull
  public static AchDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the root yet. Adding
    // happens explicitly below, so bind sees the same root either way. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ach_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchDepositBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so after a break id holds exactly the lookup that
    // failed. For example, if tvAmount is absent, the earlier views were found, id is
    // R.id.tvAmount, and the message names that resource.
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.lBank;
      View lBank = ViewBindings.findChildViewById(rootView, id);
      if (lBank == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found. Any failure inside the nested bind
      // therefore surfaces before lKeyboardNumeric and the later ids are checked.
      BankAccountBinding binding_lBank = BankAccountBinding.bind(lBank);

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lTierLevelOneVerify;
      View lTierLevelOneVerify = ViewBindings.findChildViewById(rootView, id);
      if (lTierLevelOneVerify == null) {
        break missingId;
      }
      TierVerifyIdBinding binding_lTierLevelOneVerify = TierVerifyIdBinding.bind(lTierLevelOneVerify);

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AchDepositBinding((ConstraintLayout) rootView, bConfirm, delimiter, binding_lBank,
          lKeyboardNumeric, binding_lTierLevelOneVerify, tvAmount, tvCurrency, tvErrorLabel);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
