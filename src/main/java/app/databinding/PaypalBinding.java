/*
 * Binds fragment_paypal, a FrameLayout root with one ProgressBar child, pbLoader. inflate builds
 * the tree and calls bind, which throws a NullPointerException naming pbLoader if that child is
 * absent, and otherwise wraps both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PaypalBinding {
  private final FrameLayout rootView;

  public final ProgressBar pbLoader;

  private PaypalBinding(FrameLayout rootView, ProgressBar pbLoader) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
  }

  public static PaypalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation; parent only contributes layout parameters and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaypalBinding bind(View rootView) {
    // The required child is looked up; if it is missing, the block is left and it is
    // reported below.
    int id;
    missingId: {
      id = R.id.pbLoader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PaypalBinding((FrameLayout) rootView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
