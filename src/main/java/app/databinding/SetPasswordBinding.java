/*
 * Gives typed access to the views of fragment_set_password under a ConstraintLayout root. inflate
 * builds the tree without attaching it, adds it to parent when asked, and passes it to bind. bind
 * looks up nine child ids in order and stops at the first absent one. On success the private
 * constructor stores them with the root; on failure a NullPointerException reports the missing
 * resource name. Several fields use the app's own widget types, so the layout must use those
 * classes, or subclasses of them, at the matching ids.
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
import net.solrarel.app.widgets.PasswordRequirementContainerView;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class SetPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bPasswordContinue;

  /**
   * Both password inputs are InputSimpleField and differ only by id. Swapping the two ids in the
   * layout would silently swap these fields.
   */
  @NonNull
  public final InputSimpleField lPasswordConfirm;

  @NonNull
  public final InputSimpleField lPasswordEnter;

  /**
   * Typed as PasswordRequirementContainerView. A different view class at this id makes the
   * assignment in bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final PasswordRequirementContainerView lPasswordRequirementContainer;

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

  private SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bPasswordContinue, @NonNull InputSimpleField lPasswordConfirm,
      @NonNull InputSimpleField lPasswordEnter,
      @NonNull PasswordRequirementContainerView lPasswordRequirementContainer,
      @NonNull NestedScrollView lScrollView, @NonNull LinearLayout lTop,
      @NonNull TextView tvHCaptchaPrivacyAndTerms, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bPasswordContinue = bPasswordContinue;
    this.lPasswordConfirm = lPasswordConfirm;
    this.lPasswordEnter = lPasswordEnter;
    this.lPasswordRequirementContainer = lPasswordRequirementContainer;
    this.lScrollView = lScrollView;
    this.lTop = lTop;
    this.tvHCaptchaPrivacyAndTerms = tvHCaptchaPrivacyAndTerms;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind sees the layout's root. With attachToParent true,
    // parent must be non-null, and because addView runs before bind, a bind failure leaves the
    // root attached.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bPasswordContinue;
      Button bPasswordContinue = ViewBindings.findChildViewById(rootView, id);
      if (bPasswordContinue == null) {
        break missingId;
      }

      // Checked in field order. If lPasswordConfirm and tvTitle were both missing, only
      // lPasswordConfirm would be reported, since the break skips the later lookups.
      id = R.id.lPasswordConfirm;
      InputSimpleField lPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.lPasswordEnter;
      InputSimpleField lPasswordEnter = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordEnter == null) {
        break missingId;
      }

      id = R.id.lPasswordRequirementContainer;
      PasswordRequirementContainerView lPasswordRequirementContainer = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordRequirementContainer == null) {
        break missingId;
      }

      // Views nested inside this scroll view are still found by their own lookups, because each
      // search covers the whole subtree below rootView, not just its direct children.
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

      // The ConstraintLayout cast is applied only after all nine views were found.
      return new SetPasswordBinding((ConstraintLayout) rootView, bPasswordContinue,
          lPasswordConfirm, lPasswordEnter, lPasswordRequirementContainer, lScrollView, lTop,
          tvHCaptchaPrivacyAndTerms, tvSubtitle, tvTitle);
    }
    // With tvTitle missing, the message reads "Missing required view with ID:
    // <package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
