/*
 * Inflates or binds the fragment_withdrawal_2fa_crypto screen. The screen is a ConstraintLayout
 * with four buttons, a Guideline, an InputFieldPin for the code, a KeyboardNumeric and a lost-code
 * text. inflate builds the views and hands the root to bind, which resolves all eight children by
 * id in order. bind returns a binding only if each child is present; otherwise it throws with the
 * first missing id's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputFieldPin;
import net.solrarel.app.widgets.keyboard.KeyboardNumeric;

public final class WithdrawalTwoFaCryptoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bPaste2Fa;

  /**
   * The layout declares this view under the id b_reset_two_fa, and that is the id bind looks up,
   * not one spelled like this field.
   */
  @NonNull
  public final Button bResetTwoFa;

  @NonNull
  public final Button bTwoFaBypass;

  /**
   * Guideline is a ConstraintLayout helper, but bind still requires it, so deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final InputFieldPin l2FaCode;

  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  @NonNull
  public final TextView tvLost2Fa;

  private WithdrawalTwoFaCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull Button bConfirm,
      @NonNull Button bPaste2Fa, @NonNull Button bResetTwoFa, @NonNull Button bTwoFaBypass,
      @NonNull Guideline guideline, @NonNull InputFieldPin l2FaCode,
      @NonNull KeyboardNumeric lKeyboardNumeric, @NonNull TextView tvLost2Fa) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.bPaste2Fa = bPaste2Fa;
    this.bResetTwoFa = bResetTwoFa;
    this.bTwoFaBypass = bTwoFaBypass;
    this.guideline = guideline;
    this.l2FaCode = l2FaCode;
    this.lKeyboardNumeric = lKeyboardNumeric;
    this.tvLost2Fa = tvLost2Fa;
  }

  @NonNull
  public static WithdrawalTwoFaCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is this layout's root. The later addView
    // runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdrawal_2fa_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalTwoFaCryptoBinding bind(@NonNull View rootView) {
    // If bPaste2Fa is absent, the block breaks right after the bConfirm check with id equal to
    // R.id.bPaste2Fa, so the message carries that resource's name.
    int id;
    missingId: {
      id = R.id.bConfirm;
      Button bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.bPaste2Fa;
      Button bPaste2Fa = ViewBindings.findChildViewById(rootView, id);
      if (bPaste2Fa == null) {
        break missingId;
      }

      // A missing view here is reported under the b_reset_two_fa resource name.
      id = R.id.b_reset_two_fa;
      Button bResetTwoFa = ViewBindings.findChildViewById(rootView, id);
      if (bResetTwoFa == null) {
        break missingId;
      }

      id = R.id.bTwoFaBypass;
      Button bTwoFaBypass = ViewBindings.findChildViewById(rootView, id);
      if (bTwoFaBypass == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.l2FaCode;
      InputFieldPin l2FaCode = ViewBindings.findChildViewById(rootView, id);
      if (l2FaCode == null) {
        break missingId;
      }

      id = R.id.lKeyboardNumeric;
      KeyboardNumeric lKeyboardNumeric = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.tvLost2Fa;
      TextView tvLost2Fa = ViewBindings.findChildViewById(rootView, id);
      if (tvLost2Fa == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new WithdrawalTwoFaCryptoBinding((ConstraintLayout) rootView, bConfirm, bPaste2Fa,
          bResetTwoFa, bTwoFaBypass, guideline, l2FaCode, lKeyboardNumeric, tvLost2Fa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the view inflate created when the binding
   * came from inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
