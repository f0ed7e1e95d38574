/*
 * Binds a layout whose only required child is a ProgressBar, keeping it with the ConstraintLayout
 * root. inflate always inflates detached, attaches only when asked, and then defers to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PlaidBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoader;

  private PlaidBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public static PlaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If pbLoader is missing, id keeps R.id.pbLoader and the block exits to the throw, whose
      // message ends with that id's resource name.
      id = R.id.pbLoader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new PlaidBinding((ConstraintLayout) rootView, pbLoader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
