/*
 * Binds the fragment_withdrawal_2fa_fiat layout, a ConstraintLayout holding four buttons, a
 * Guideline, a PIN input, a numeric keyboard and a text view. inflate creates the tree unattached,
 * adds it to parent on request and hands it to bind. bind searches for all eight children in field
 * order, stopping at the first absent one and throwing an exception that names that id. On success
 * the private constructor stores every view in a final field, and getRoot returns the
 * ConstraintLayout.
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

public final class Withdrawal2faFiatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bConfirm;

  @NonNull
  public final Button bPaste2Fa;

  @NonNull
  public final Button bResetTwoFa;

  @NonNull
  public final Button bTwoFaBypass;

  /**
   * A Guideline only positions constraints, yet bind treats it as required just like the visible
   * views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final InputFieldPin l2FaCode;

  @NonNull
  public final KeyboardNumeric lKeyboardNumeric;

  @NonNull
  public final TextView tvLost2Fa;

  private Withdrawal2faFiatBinding(@NonNull ConstraintLayout rootView, @NonNull Button bConfirm,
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
  public static Withdrawal2faFiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually afterwards means parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdrawal_2fa_fiat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Withdrawal2faFiatBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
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

      // The resource id is b_reset_two_fa while the field is bResetTwoFa; an error for this view
      // reports a resource name ending in id/b_reset_two_fa.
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
      // InputFieldPin and KeyboardNumeric are custom widgets; a view with the right id but another
      // class throws ClassCastException at this assignment.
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

      // Reached only after all eight lookups succeed; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new Withdrawal2faFiatBinding((ConstraintLayout) rootView, bConfirm, bPaste2Fa,
          bResetTwoFa, bTwoFaBypass, guideline, l2FaCode, lKeyboardNumeric, tvLost2Fa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
