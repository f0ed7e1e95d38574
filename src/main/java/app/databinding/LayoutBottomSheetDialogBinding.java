/*
 * Holds typed references to the views of the bottom sheet dialog layout, whose root is a
 * ConstraintLayout. inflate creates the view from R.layout.layout_bottom_sheet_dialog and passes
 * it to bind. bind requires all nine children, including both buttons and both tvSubtitle and
 * tvSubtitleWithLink, so a layout that leaves out either subtitle view cannot be bound. Nothing
 * here changes visibility or text; callers decide which of the views to show.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class LayoutBottomSheetDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final Button bClose;

  /**
   * Typed as Barrier and found under R.id.guideline, so a view with that id of any other class
   * fails the cast in bind.
   */
  @NonNull
  public final Barrier guideline;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The scroll container is a required child like the others; bind does not check what is inside
   * it.
   */
  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final ConstraintLayout llDialogContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleWithLink;

  @NonNull
  public final TextView tvTitle;

  private LayoutBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAction, @NonNull Button bClose, @NonNull Barrier guideline,
      @NonNull ImageView ivIcon, @NonNull NestedScrollView lScrollView,
      @NonNull ConstraintLayout llDialogContainer, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleWithLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bClose = bClose;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.lScrollView = lScrollView;
    this.llDialogContainer = llDialogContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleWithLink = tvSubtitleWithLink;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the view itself when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent view, so later children are never searched for once one lookup
   * returns null.
   */
  @NonNull
  public static LayoutBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.bClose;
      Button bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The result is cast to Barrier on assignment, so a wrong view type under this id throws
      // ClassCastException before the null check is reached.
      Barrier guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lScrollView;
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.llDialogContainer;
      ConstraintLayout llDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleWithLink;
      TextView tvSubtitleWithLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleWithLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups have passed.
      return new LayoutBottomSheetDialogBinding((ConstraintLayout) rootView, bAction, bClose,
          guideline, ivIcon, lScrollView, llDialogContainer, tvSubtitle, tvSubtitleWithLink,
          tvTitle);
    }
    // Example: if bClose is missing, id still holds R.id.bClose, so the message names bClose even
    // though bAction was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
