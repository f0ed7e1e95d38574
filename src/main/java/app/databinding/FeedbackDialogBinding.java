/*
 * Binds the dialog_feedback layout, whose FrameLayout root contains one included section exposed
 * as a FeedbackBinding rather than as a plain view. inflate feeds its root to bind. bind locates
 * the lContainer view and hands it to FeedbackBinding.bind before constructing this object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FeedbackDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeedbackBinding lContainer;

  private FeedbackDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FeedbackBinding lContainer) {
    this.rootView = rootView;
    this.lContainer = lContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.lContainer;
      View lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }
      // The nested binding is built only after the lookup succeeded; if lContainer is missing, the
      // exception names R.id.lContainer and FeedbackBinding.bind is never called.
      FeedbackBinding binding_lContainer = FeedbackBinding.bind(lContainer);

      return new FeedbackDialogBinding((FrameLayout) rootView, binding_lContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
