/*
 * Binds the withdrawal phone-confirmation screen: a ConstraintLayout root with confirm and resend
 * Buttons, an app-specific numeric keyboard, a PinCode input, and three TextViews. inflate builds
 * the tree detached, attaches it to the parent on request, and delegates to bind. bind resolves
 * the seven children in order. It stops at the first one missing and throws a NullPointerException
 * naming its resource. getRoot returns the root passed into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.PinCode;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class WithdrawalPhoneNumberConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bResend;

  /**
   * KeyboardNumeric and PinCode are app widget classes; bind requires views of these exact types
   * under their ids.
   */
  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  @NonNull
  public final PinCode lPhoneVerificationCode;

  @NonNull
  public final TextView tvEnterCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private WithdrawalPhoneNumberConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bConfirm, @NonNull Button bResend,
      @NonNull KeyboardNumeric lKeyboardNumeric, @NonNull PinCode lPhoneVerificationCode,
      @NonNull TextView tvEnterCode, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bResend = bResend;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.lPhoneVerificationCode = lPhoneVerificationCode;
    this.tvEnterCode = tvEnterCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WithdrawalPhoneNumberConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_withdrawal_phone_number_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalPhoneNumberConfirmBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // The order is bConfirm, bResend, lKeyboardNumeric, lPhoneVerificationCode, then the three
    // text views. If both buttons are found but the keyboard is absent, id is
    // R.id.lKeyboardNumeric at the break, and the later views are never searched.
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bResend;
      Button bResend = ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      // The generic lookup is checked against KeyboardNumeric on assignment. A different view
      // class under this id throws ClassCastException rather than reaching the missing-id path.
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.lPhoneVerificationCode;
      PinCode lPhoneVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (lPhoneVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvEnterCode;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. Both Buttons and the three TextViews share
      // types, so swapped positions would compile but bind the wrong views.
      return new WithdrawalPhoneNumberConfirmBinding((ConstraintLayout) rootView, bConfirm, bResend,
          lKeyboardNumeric, lPhoneVerificationCode, tvEnterCode, tvSubtitle, tvTitle);
    }
    // getResourceName converts the id left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
