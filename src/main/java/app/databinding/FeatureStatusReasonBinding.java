/*
 * Inflates or wraps the adapter_item_feature_status_reason layout, a ConstraintLayout root with
 * one button and status, subtitle and title texts. inflate creates the tree and delegates to bind.
 * bind resolves the four children and builds the binding through the private constructor. getRoot
 * returns that same root for the caller to place.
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

public final class FeatureStatusReasonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCta;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FeatureStatusReasonBinding(@NonNull ConstraintLayout rootView, @NonNull Button bCta,
      @NonNull TextView tvStatus, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bCta = bCta;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureStatusReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the result, so bind is given that root and not
    // parent. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.adapter_item_feature_status_reason, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here right
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bCta, tvStatus, tvSubtitle and tvTitle in that order, and reports the first id for
   * which ViewBindings.findChildViewById returns null. The root must be a ConstraintLayout.
   */
  @NonNull
  public static FeatureStatusReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bCta;
      Button bCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bCta == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      return new FeatureStatusReasonBinding((ConstraintLayout) rootView, bCta, tvStatus,
          tvSubtitle, tvTitle);
    }
    // id still holds the lookup that failed. If tvStatus is missing while bCta exists, the message
    // names tvStatus, and tvSubtitle and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
