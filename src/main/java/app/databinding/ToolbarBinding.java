/*
 * bind resolves four children of a LinearLayout root in order. The view under lToolbarLayout is
 * found as a plain View and handed to ToolbarLayoutBinding.bind, so this binding holds a full
 * child binding rather than a bare view. A missing view anywhere, including inside that child,
 * ends in a NullPointerException naming it, and the root must be a LinearLayout for the final
 * cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Binding for fragment_base_toolbar: the app bar (lToolbarLayout), the content container, the
 * delimiter and the risk disclaimer.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View delimiter;

  @NonNull
  public final FrameLayout lBaseToolbarFragmentContainer;

  @NonNull
  public final ToolbarLayoutBinding lToolbarLayout;

  @NonNull
  public final TextView tvRiskDisclaimer;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull View delimiter,
      @NonNull FrameLayout lBaseToolbarFragmentContainer,
      @NonNull ToolbarLayoutBinding lToolbarLayout, @NonNull TextView tvRiskDisclaimer) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.lBaseToolbarFragmentContainer = lBaseToolbarFragmentContainer;
    this.lToolbarLayout = lToolbarLayout;
    this.tvRiskDisclaimer = tvRiskDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.lBaseToolbarFragmentContainer;
      FrameLayout lBaseToolbarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lBaseToolbarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lToolbarLayout;
      // Found as a plain View because its own binding, not this one, resolves its inner views.
      View lToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (lToolbarLayout == null) {
        break missingId;
      }
      // Throws its own NullPointerException naming the inner ID if an app-bar child is missing,
      // and in that case tvRiskDisclaimer is never checked.
      ToolbarLayoutBinding binding_lToolbarLayout = ToolbarLayoutBinding.bind(lToolbarLayout);

      id = R.id.tvRiskDisclaimer;
      TextView tvRiskDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskDisclaimer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; rootView and the value getRoot returns are that
      // same layout.
      return new ToolbarBinding((LinearLayout) rootView, delimiter, lBaseToolbarFragmentContainer,
          binding_lToolbarLayout, tvRiskDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
