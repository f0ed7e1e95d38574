/*
 * Binds the banner layout, a NestedScrollView root holding two buttons, an icon and two text
 * views. inflate creates the root unattached, adds it to the parent on request and delegates to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all five
 * are found, otherwise throwing a NullPointerException that names the first missing id; getRoot
 * returns the scroll view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class BannerBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNeutralAction;

  @NonNull
  public final Button btnPositiveAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvSubtitle;

  private BannerBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNeutralAction,
      @NonNull Button btnPositiveAction, @NonNull ImageView ivIcon,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnNeutralAction = btnNeutralAction;
    this.btnPositiveAction = btnPositiveAction;
    this.ivIcon = ivIcon;
    this.tvBannerTitle = tvBannerTitle;
    this.tvSubtitle = tvSubtitle;
  }


  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here while attaching stays off, so the explicit add below is
    // the single attach.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id holds the last id tried, so on break it names the missing view; if btnNeutralAction is
    // found but btnPositiveAction is not, the message names btnPositiveAction.
    missingId: {
      id = R.id.btnNeutralAction;
      Button btnNeutralAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutralAction == null) {
        break missingId;
      }

      id = R.id.btnPositiveAction;
      Button btnPositiveAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPositiveAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new BannerBinding((NestedScrollView) rootView, btnNeutralAction, btnPositiveAction,
          ivIcon, tvBannerTitle, tvSubtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
