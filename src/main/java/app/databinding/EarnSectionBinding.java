/*
 * Binds the layout_earn_section layout: a LinearLayout root holding two images, a FrameLayout
 * container and three text views. inflate builds the tree and delegates to bind, which looks up
 * all six children in a fixed order and constructs the binding only when every one exists;
 * otherwise it throws, naming the first absent id. Here lSectionContainer is a separate child
 * found by id, not the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EarnSectionBinding {
  private final LinearLayout rootView;

  public final ImageView ivSectionArrow;

  public final ImageView ivSectionIcon;

  public final FrameLayout lSectionContainer;

  public final TextView tvSectionContent;

  public final TextView tvSectionTitle;

  public final TextView tvSectionValue;

  private EarnSectionBinding(LinearLayout rootView, ImageView ivSectionArrow, ImageView ivSectionIcon,
      FrameLayout lSectionContainer, TextView tvSectionContent, TextView tvSectionTitle,
      TextView tvSectionValue) {
    this.rootView = rootView;
    this.ivSectionArrow = ivSectionArrow;
    this.ivSectionIcon = ivSectionIcon;
    this.lSectionContainer = lSectionContainer;
    this.tvSectionContent = tvSectionContent;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSectionValue = tvSectionValue;
  }

  public static EarnSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; attachment, if
    // requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_earn_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EarnSectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both icons
      // missing, the message names ivSectionArrow.
      id = R.id.ivSectionArrow;
      ImageView ivSectionArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSectionArrow == null) {
        break missingId;
      }

      id = R.id.ivSectionIcon;
      ImageView ivSectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSectionIcon == null) {
        break missingId;
      }

      id = R.id.lSectionContainer;
      FrameLayout lSectionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lSectionContainer == null) {
        break missingId;
      }

      id = R.id.tvSectionContent;
      TextView tvSectionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSectionContent == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionValue;
      TextView tvSectionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSectionValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even after all lookups succeeded.
      return new EarnSectionBinding((LinearLayout) rootView, ivSectionArrow, ivSectionIcon,
          lSectionContainer, tvSectionContent, tvSectionTitle, tvSectionValue);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
