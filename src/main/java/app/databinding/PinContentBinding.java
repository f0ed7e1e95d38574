/*
 * Binds layout_pin_content, whose root LinearLayout is itself exposed as lPinContent alongside a
 * PinIndicators view and a title TextView. inflate passes the inflated root to bind, which checks
 * the two children in order and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.PinIndicators;

public final class PinContentBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both names refer to the layout root.
   */
  public final LinearLayout lPinContent;

  public final PinIndicators lPinIndicators;

  public final TextView tvPinTitle;

  private PinContentBinding(LinearLayout rootView, LinearLayout lPinContent,
      PinIndicators lPinIndicators, TextView tvPinTitle) {
    this.rootView = rootView;
    this.lPinContent = lPinContent;
    this.lPinIndicators = lPinIndicators;
    this.tvPinTitle = tvPinTitle;
  }


  public static PinContentBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // the root's descendants. This cast runs first, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout lPinContent = (LinearLayout) rootView;

      id = R.id.lPinIndicators;
      PinIndicators lPinIndicators = ViewBindings.findChildViewById(rootView, id);
      if (lPinIndicators == null) {
        break missingId;
      }

      id = R.id.tvPinTitle;
      TextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as lPinContent.
      return new PinContentBinding((LinearLayout) rootView, lPinContent, lPinIndicators,
          tvPinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PinContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is deferred to addView so that inflate returns this layout's root for bind.
    View root = inflater.inflate(R.layout.layout_pin_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
