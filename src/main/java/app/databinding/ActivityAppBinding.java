/*
 * Inflates or wraps the activity_app layout, a FrameLayout root holding one ProgressBar exposed as
 * pbLoader. inflate builds the tree and passes its root to bind, which looks the bar up and either
 * returns a binding or throws. The constructor is private, so bind is the only way to get a
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class ActivityAppBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoader;

  private ActivityAppBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, while false keeps the return
    // value as the layout root, so bind gets the right view. Passing attachToParent as true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ViewBindings.findChildViewById yields null for pbLoader, the exception names that id. The root must be a FrameLayout
   * or the cast throws.
   */
  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbLoader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      return new ActivityAppBinding((FrameLayout) rootView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
