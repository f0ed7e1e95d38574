/*
 * Wraps the link-expired layout, whose LinearLayout root holds a required bTryAgain button, in a
 * binding obtained through inflate or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class LinkExpiredFragmentBinding {
  private final LinearLayout rootView;

  public final Button bTryAgain;

  public final LinearLayout lTop;

  private LinkExpiredFragmentBinding(final LinearLayout rootView, final Button bTryAgain,
      final LinearLayout lTop) {
    this.rootView = rootView;
    this.bTryAgain = bTryAgain;
    this.lTop = lTop;
  }

  public static LinkExpiredFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_link_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinkExpiredFragmentBinding bind(final View rootView) {

    // Only one child is looked up, so id can be final and the exception is thrown directly instead
    // of leaving a labeled block.
    final int id = R.id.bTryAgain;
    final Button bTryAgain = ViewBindings.findChildViewById(rootView, id);
    if (bTryAgain == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // lTop is the root itself, not a searched child, so lTop and rootView refer to the same
    // LinearLayout. Both casts fail if the root is another type.
    final LinearLayout lTop = (LinearLayout) rootView;

    return new LinkExpiredFragmentBinding((LinearLayout) rootView, bTryAgain, lTop);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
