/*
 * Binds a header item with an image, a TagSubSection and a title under a LinearLayout root.
 * inflate inflates detached, attaches to parent when asked, and then binds. bind looks up the
 * three children by id in order and throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.widgets.tag.TagSubSection;
import androidx.viewbinding.ViewBindings;


public final class MarketsHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * This is a custom widget type, so the view with this id must be a TagSubSection or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final TagSubSection lTagSubSection;

  @NonNull
  public final TextView tvTitle;

  private MarketsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TagSubSection lTagSubSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lTagSubSection = lTagSubSection;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_item_markets_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketsHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lTagSubSection;
      TagSubSection lTagSubSection = (TagSubSection) ViewBindings.findChildViewById(rootView, id);
      if (lTagSubSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so any LinearLayout root passes this step.
      return new MarketsHeaderBinding((LinearLayout) rootView, ivImage, lTagSubSection, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
