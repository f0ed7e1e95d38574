/*
 * Binds layout_section_header, a LinearLayout whose root doubles as the lContainer field, to two
 * title views and an included divider. bind reuses the root for lContainer, finds the divider view
 * and wraps it with DividerBinding.bind. It then finds tvTitle and tvTitleRight, stopping at the
 * first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class SectionHeaderBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final DividerBinding lDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  private SectionHeaderBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lContainer, @NonNull DividerBinding lDivider,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.lDivider = lDivider;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // searched.
      LinearLayout lContainer = (LinearLayout) rootView;

      id = R.id.lDivider;
      View lDivider = ViewBindings.findChildViewById(rootView, id);
      if (lDivider == null) {
        break missingId;
      }
      // Runs only once the divider view exists. Exceptions from DividerBinding.bind leave this
      // method directly and skip the missing-view message.
      DividerBinding binding_lDivider = DividerBinding.bind(lDivider);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new SectionHeaderBinding2((LinearLayout) rootView, lContainer, binding_lDivider,
          tvTitle, tvTitleRight);
    }
    // Example: with tvTitleRight absent, the divider and tvTitle are found, id holds
    // R.id.tvTitleRight, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
