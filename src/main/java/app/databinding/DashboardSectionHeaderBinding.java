/*
 * Wraps a dashboard section header layout, exposing its root ConstraintLayout and five child views
 * as public final fields. inflate builds the tree detached from the parent, adds it to the parent
 * if asked, and delegates to bind. bind looks up the children in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException carrying that view's resource
 * name, so a binding object exists only when all five views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DashboardSectionHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgShowAll;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvOpenOrdersCount;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTitle;

  private DashboardSectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View bgShowAll,
      @NonNull ImageView ivArrow, @NonNull AppCompatTextView tvOpenOrdersCount,
      @NonNull TextView tvShowAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgShowAll = bgShowAll;
    this.ivArrow = ivArrow;
    this.tvOpenOrdersCount = tvOpenOrdersCount;
    this.tvShowAll = tvShowAll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root itself; attachment happens
    // below. A null parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.adapter_item_dashboard_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSectionHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // Each step assigns id before searching, so id always names the view that failed. For example,
    // if bgShowAll and ivArrow are found but tvOpenOrdersCount is not, the break leaves id as
    // R.id.tvOpenOrdersCount, and the message names that resource.
    missingId: {
      id = R.id.bgShowAll;
      View bgShowAll = ViewBindings.findChildViewById(rootView, id);
      if (bgShowAll == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvOpenOrdersCount;
      AppCompatTextView tvOpenOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvShowAll;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException after all five children were found.
      return new DashboardSectionHeaderBinding((ConstraintLayout) rootView, bgShowAll, ivArrow,
          tvOpenOrdersCount, tvShowAll, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an
    // entry ending in id/tvShowAll, for instance, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
