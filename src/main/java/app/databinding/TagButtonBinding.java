/*
 * Binds a tag button layout: a FrameLayout root, also exposed as lTagButton, holding one TextView.
 * bind casts the root first and then finds the text, throwing NullPointerException with its
 * resource name if the text is absent. inflate builds the tree and forwards it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TagButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lTagButton;

  @NonNull
  public final TextView tvText;

  private TagButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lTagButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.lTagButton = lTagButton;
    this.tvText = tvText;
  }

  @NonNull
  public static TagButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the manual attach below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tag_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagButtonBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a miss reports that view
    int id;
    missingId: {
      // The button container is the root itself, which findChildViewById cannot return. The cast
      // runs first, so a root that is not a FrameLayout throws ClassCastException before the text
      // is sought.
      FrameLayout lTagButton = (FrameLayout) rootView;

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new TagButtonBinding((FrameLayout) rootView, lTagButton, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
