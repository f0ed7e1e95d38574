/*
 * Binds a tab layout whose LinearLayout root holds an AppCompatImageView ivImage and an
 * AppCompatTextView tvTitle. inflate creates it from R.layout.layout_tab_view, and bind checks
 * both children, throwing a NullPointerException that names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TabViewBinding {

  private final LinearLayout rootView;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvTitle;

  private TabViewBinding(final LinearLayout rootView, final AppCompatImageView ivImage,
      final AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The parent supplies layout params only. Adding happens next when attachToParent is true,
    // which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.layout_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabViewBinding bind(final View rootView) {

    int id;
    // id moves from ivImage to tvTitle as lookups succeed, so a missing ivImage is reported even
    // if tvTitle is absent too.
    missingId: {
      id = R.id.ivImage;
      final AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage != null) {
        id = R.id.tvTitle;
        final AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          return new TabViewBinding((LinearLayout) rootView, ivImage, tvTitle);
        }
      }
      break missingId;
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
