/*
 * Binds a layout with an action button, an icon and a subtitle text under a ConstraintLayout root.
 * inflate creates the tree, attaches it on request and calls bind. bind looks up the three
 * children in the order bAction, ivIcon, tvSubtitle and returns a holder once all exist. The first
 * absent one stops the lookups, and its resource name goes into a NullPointerException.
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

public final class FragmentRootCheckBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  private FragmentRootCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAction,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static FragmentRootCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_root_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early it always names the
    // view whose lookup just failed.
    missingId: {
      id = R.id.bAction;
      Button bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRootCheckBinding((ConstraintLayout) rootView, bAction, ivIcon, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
