/*
 * Binds the adapter_item_banner layout: a FrameLayout root holding a guideline, dismiss and icon
 * images, and title and subtitle text. inflate creates the view and passes it to bind, which
 * requires all five children and throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class ItemBannerBinding {
  private final FrameLayout rootView;

  public final Guideline guideline2;

  public final ImageView ivDismiss;

  public final ImageView ivIcon;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private ItemBannerBinding(FrameLayout rootView, Guideline guideline2, ImageView ivDismiss,
      ImageView ivIcon, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.ivDismiss = ivDismiss;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks children in field order, so if ivIcon and tvTitle are both absent, the message names
   * ivIcon.
   */
  public static ItemBannerBinding bind(View rootView) {
    int id;
    missingId: {
      // Even the layout guideline is mandatory; without it, bind fails before any image or text is
      // looked up.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBannerBinding((FrameLayout) rootView, guideline2, ivDismiss, ivIcon,
          tvSubtitle, tvTitle);
    }
    // id still holds the last identifier tried, which is the missing one whenever control reaches
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only the three-argument form exists. parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
