/*
 * Binds an email check screen rooted in a ConstraintLayout, with two buttons, a LinearLayout and
 * three text views. A binding comes either from inflate, which adds the root to parent only when
 * asked, or from a direct call to bind. bind looks up all six children by id, one after another,
 * and throws a NullPointerException carrying the resource name of the first id it cannot find.
 * getRoot returns the view that bind received, cast to ConstraintLayout.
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


public final class CheckInboxBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bOpenEmailApp;

  @NonNull
  public final Button bResend;

  @NonNull
  public final LinearLayout lTop;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHCaptchaPrivacyAndTerms;

  @NonNull
  public final TextView tvTitle;

  private CheckInboxBinding(@NonNull ConstraintLayout rootView, @NonNull Button bOpenEmailApp,
      @NonNull Button bResend, @NonNull LinearLayout lTop, @NonNull TextView tvDescription,
      @NonNull TextView tvHCaptchaPrivacyAndTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bOpenEmailApp = bOpenEmailApp;
    this.bResend = bResend;
    this.lTop = lTop;
    this.tvDescription = tvDescription;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CheckInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is this layout's root; parent, if
    // given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_withdrawal_check_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInboxBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    // bind keeps no state between calls; each call searches the given root again and returns a new
    // instance.
    missingId: {
      id = R.id.bOpenEmailApp;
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
      // lTop is typed LinearLayout, so the view under this id must be one, or the cast throws
      // ClassCastException rather than the missing-view error.
      LinearLayout lTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lTop == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHCaptchaPrivacyAndTerms;
      TextView tvHCaptchaPrivacyAndTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHCaptchaPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CheckInboxBinding((ConstraintLayout) rootView, bOpenEmailApp, bResend, lTop,
          tvDescription, tvHCaptchaPrivacyAndTerms, tvTitle);
    }
    // This is reached only by break, so id is always assigned here. Resolving it needs the view's
    // Resources, and an id unknown to them makes getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
