/*
 * Binds the login screen layout, exposing its login, register and password-reset buttons, its user
 * id and password input fields, its scroll view and top section, and its title and captcha notice
 * texts. inflate builds the tree and passes it to bind, which looks up the nine children in a
 * fixed order and returns the holder only when every lookup succeeds; otherwise it throws naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class LoginBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bLogin;

  @NonNull
  public final Button bOpenRegister;

  @NonNull
  public final Button bPasswordForgot;

  /**
   * Input widget type from the app's own widgets package; bind assigns whatever view carries this
   * id, so it must be an InputSimpleField.
   */
  @NonNull
  public final InputSimpleField lPassword;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final InputSimpleField lUserId;

  @NonNull
  public final TextView tvHCaptchaPrivacyAndTerms;

  @NonNull
  public final TextView tvTitle;

  private LoginBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button bLogin,
      @NonNull final Button bOpenRegister, @NonNull final Button bPasswordForgot,
      @NonNull final InputSimpleField lPassword, @NonNull final NestedScrollView lScrollView,
      @NonNull final LinearLayout lTop, @NonNull final InputSimpleField lUserId,
      @NonNull final TextView tvHCaptchaPrivacyAndTerms, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.bLogin = bLogin;
    this.bOpenRegister = bOpenRegister;
    this.bPasswordForgot = bPasswordForgot;
    this.lPassword = lPassword;
    this.lScrollView = lScrollView;
    this.lTop = lTop;
    this.lUserId = lUserId;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params while still
    // returning the root itself for bind.
    final View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // addView is called only on request and directly on parent, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out, so later ids are never checked and at
    // most one missing id is reported per call.
    missingId: {
      id = R.id.bLogin;
      Button bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.bOpenRegister;
      Button bOpenRegister = ViewBindings.findChildViewById(rootView, id);
      if (bOpenRegister == null) {
        break missingId;
      }

      id = R.id.bPasswordForgot;
      Button bPasswordForgot = ViewBindings.findChildViewById(rootView, id);
      if (bPasswordForgot == null) {
        break missingId;
      }

      id = R.id.lPassword;
      InputSimpleField lPassword = ViewBindings.findChildViewById(rootView, id);
      if (lPassword == null) {
        break missingId;
      }

      // Example: if lScrollView is missing, bLogin, bOpenRegister, bPasswordForgot and lPassword
      // were found but are dropped, id equals R.id.lScrollView, and the thrown message names it.
      id = R.id.lScrollView;
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.lUserId;
      InputSimpleField lUserId = ViewBindings.findChildViewById(rootView, id);
      if (lUserId == null) {
        break missingId;
      }

      id = R.id.tvHCaptchaPrivacyAndTerms;
      TextView tvHCaptchaPrivacyAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvHCaptchaPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // here even after all nine lookups succeeded.
      return new LoginBinding((ConstraintLayout) rootView, bLogin, bOpenRegister, bPasswordForgot,
          lPassword, lScrollView, lTop, lUserId, tvHCaptchaPrivacyAndTerms, tvTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
