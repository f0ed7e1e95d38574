/*
 * Gives typed access to parts of fragment_help, which has a FrameLayout root: a close icon, a
 * toolbar, a help area, a shadow frame and an included divider. inflate inflates the layout and
 * hands the root to bind. bind finds each child by id in order and throws on the first one absent.
 * The divider is the only child wrapped in its own binding: bind passes its view to
 * DividerBinding.bind, so lDivider holds a DividerBinding rather than a View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class HelpBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DividerBinding lDivider;

  @NonNull
  public final ConstraintLayout lHelp;

  @NonNull
  public final FrameLayout lShadow;

  @NonNull
  public final ConstraintLayout lToolbar;

  private HelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull DividerBinding lDivider, @NonNull ConstraintLayout lHelp,
      @NonNull FrameLayout lShadow, @NonNull ConstraintLayout lToolbar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lDivider = lDivider;
    this.lHelp = lHelp;
    this.lShadow = lShadow;
    this.lToolbar = lToolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lDivider;
      View lDivider = ViewBindings.findChildViewById(rootView, id);
      if (lDivider == null) {
        break missingId;
      }
      // Runs only after the divider view was found. Any exception from DividerBinding.bind leaves
      // this method directly instead of reaching the missing-view message below.
      DividerBinding binding_lDivider = DividerBinding.bind(lDivider);

      id = R.id.lHelp;
      ConstraintLayout lHelp = ViewBindings.findChildViewById(rootView, id);
      if (lHelp == null) {
        break missingId;
      }

      id = R.id.lShadow;
      FrameLayout lShadow = ViewBindings.findChildViewById(rootView, id);
      if (lShadow == null) {
        break missingId;
      }

      id = R.id.lToolbar;
      ConstraintLayout lToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lToolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all lookups. A different root type therefore
      // throws ClassCastException rather than naming an id.
      return new HelpBinding((FrameLayout) rootView, ivClose, binding_lDivider, lHelp, lShadow,
          lToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
