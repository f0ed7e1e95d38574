/*
 * Binds a tag sub-section layout, exposing a horizontal scroll view and the LinearLayout that
 * holds the tags. inflate creates the tree and passes it to bind, which finds both children by id
 * and wraps them with the LinearLayout root, or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class TagSubSectionBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView lScrollView;

  @NonNull
  public final LinearLayout lTagContainer;

  private TagSubSectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final HorizontalScrollView lScrollView,
      @NonNull final LinearLayout lTagContainer) {
    this.rootView = rootView;
    this.lScrollView = lScrollView;
    this.lTagContainer = lTagContainer;
  }

  @NonNull
  public static TagSubSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // False keeps inflate returning this layout's root rather than parent; attachment happens
    // below only when requested and needs a non-null parent.
    final View root = inflater.inflate(R.layout.layout_tag_sub_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagSubSectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // If lScrollView is missing, the break fires before lTagContainer is looked up, so only
      // lScrollView is reported.
      id = R.id.lScrollView;
      HorizontalScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lTagContainer;
      LinearLayout lTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (lTagContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new TagSubSectionBinding((LinearLayout) rootView, lScrollView, lTagContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
