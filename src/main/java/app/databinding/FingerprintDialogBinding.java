/*
 * Binds a dialog layout with allow and cancel buttons, two images and two text views under a
 * ConstraintLayout root. inflate inflates without attaching, adds the root to parent if requested,
 * and calls bind. bind finds each child by id in the order listed. It returns a fully populated
 * instance or throws a NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is final and set once in the private constructor, so instances are obtained only
 * through bind or inflate and never change their views afterwards.
 */
public final class FingerprintDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAllow;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FingerprintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAllow,
      @NonNull Button bCancel, @NonNull ImageView ivFingerprint, @NonNull ImageView ivLogo,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAllow = bAllow;
    this.bCancel = bCancel;
    this.ivFingerprint = ivFingerprint;
    this.ivLogo = ivLogo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_pin_set_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    // Checks are sequential. For example, if ivFingerprint is missing, bAllow and bCancel were
    // found, ivLogo, tvSubtitle and tvTitle are skipped, and the message names ivFingerprint.
    missingId: {
      id = R.id.bAllow;
      Button bAllow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bAllow == null) {
        break missingId;
      }

      id = R.id.bCancel;
      Button bCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      ImageView ivFingerprint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast is the last step
      // that can fail.
      return new FingerprintDialogBinding((ConstraintLayout) rootView, bAllow, bCancel, ivFingerprint, ivLogo, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
