/*
 * Binds an already-inflated loader layout: a LinearLayout root with one ProgressBar found by id.
 * No inflate is offered, so callers pass in the root. A missing pbLoader leads to a
 * NullPointerException naming its resource id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import net.solrarel.app.R;

import androidx.viewbinding.ViewBindings;

public final class LoaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoader;

  private LoaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new LoaderBinding((LinearLayout) rootView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
