/*
 * Binds the email check screen layout. inflate builds the view tree from fragment_email_check and
 * hands its root to bind. bind resolves six required children (two buttons, a LinearLayout and
 * three TextViews) and stores them with the ConstraintLayout root. Callers reach the widgets
 * through the public final fields and get the whole tree through getRoot.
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

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class EmailCheckBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bOpenEmailApp;

  @NonNull
  public final Button bResend;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvEmailInfo;

  @NonNull
  public final TextView tvHCaptchaPrivacyAndTerms;

  @NonNull
  public final TextView tvTitle;

  private EmailCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button bOpenEmailApp,
      @NonNull Button bResend, @NonNull LinearLayout lTop, @NonNull TextView tvEmailInfo,
      @NonNull TextView tvHCaptchaPrivacyAndTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bOpenEmailApp = bOpenEmailApp;
    this.bResend = bResend;
    this.lTop = lTop;
    this.tvEmailInfo = tvEmailInfo;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static EmailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added with addView,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_email_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view, leaving id on that view. For
    // instance, a layout without tvHCaptchaPrivacyAndTerms fails after four successful lookups and
    // reports that id.
    missingId: {
      id = R.id.bOpenEmailApp;
      // The cast assumes the view with this id is a Button; a different widget type throws
      // ClassCastException here, not the missing-view exception.
      Button bOpenEmailApp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bOpenEmailApp == null) {
        break missingId;
      }

      id = R.id.bResend;
      Button bResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
        break missingId;
      }

      id = R.id.lTop;
      LinearLayout lTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvEmailInfo;
      TextView tvEmailInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInfo == null) {
        break missingId;
      }

      id = R.id.tvHCaptchaPrivacyAndTerms;
      TextView tvHCaptchaPrivacyAndTerms =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHCaptchaPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast needs a ConstraintLayout or
      // it throws ClassCastException.
      return new EmailCheckBinding((ConstraintLayout) rootView, bOpenEmailApp, bResend, lTop,
          tvEmailInfo, tvHCaptchaPrivacyAndTerms, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  /**
   * Returns the root instance stored at construction.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
