/*
 * Binds the login-expired screen: a ConstraintLayout root containing three buttons, a password
 * InputSimpleField, a NestedScrollView, a LinearLayout and three text views. inflate creates the
 * root without attaching it, adds it to the parent when asked and passes it to bind. bind looks up
 * all nine children by id in a fixed order, breaks out at the first missing one and throws a
 * NullPointerException naming it; otherwise it builds the binding, and getRoot returns the
 * ConstraintLayout for the caller to display.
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

public final class LoginExpiredBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bLogin;

  @NonNull
  public final Button bLogout;

  @NonNull
  public final Button bPasswordForgot;

  @NonNull
  public final InputSimpleField lPassword;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvHCaptchaPrivacyAndTerms;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LoginExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull Button bLogin,
      @NonNull Button bLogout, @NonNull Button bPasswordForgot,
      @NonNull InputSimpleField lPassword, @NonNull NestedScrollView lScrollView,
      @NonNull LinearLayout lTop, @NonNull TextView tvHCaptchaPrivacyAndTerms,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bLogin = bLogin;
    this.bLogout = bLogout;
    this.bPasswordForgot = bPasswordForgot;
    this.lPassword = lPassword;
    this.lScrollView = lScrollView;
    this.lTop = lTop;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment, if any, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_login_expired, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginExpiredBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both bLogin and tvTitle are
      // absent, the message names bLogin because its lookup runs first.
      id = R.id.bLogin;
      Button bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.bLogout;
      Button bLogout = ViewBindings.findChildViewById(rootView, id);
      if (bLogout == null) {
        break missingId;
      }

      id = R.id.bPasswordForgot;
      Button bPasswordForgot = ViewBindings.findChildViewById(rootView, id);
      if (bPasswordForgot == null) {
        break missingId;
      }

      id = R.id.lPassword;
      // A view with this id that is not an InputSimpleField throws ClassCastException instead of
      // reaching the missing-view message.
      InputSimpleField lPassword = ViewBindings.findChildViewById(rootView, id);
      if (lPassword == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      // Since the root must be a ConstraintLayout, this scroll view cannot be the root and is
      // located by id like the other children.
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvHCaptchaPrivacyAndTerms;
      TextView tvHCaptchaPrivacyAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvHCaptchaPrivacyAndTerms == null) {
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

      // ClassCastException here if the layout root is not a ConstraintLayout.
      return new LoginExpiredBinding((ConstraintLayout) rootView, bLogin, bLogout, bPasswordForgot,
          lPassword, lScrollView, lTop, tvHCaptchaPrivacyAndTerms, tvSubtitle, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
