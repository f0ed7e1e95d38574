/*
 * Binds the earn-details info list item, a FrameLayout root holding one button, bMoreInformation.
 * inflate creates the root unattached, optionally adds it to the parent and calls bind, which
 * looks up the button by id and throws a NullPointerException naming that id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class EarnDetailsInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bMoreInformation;

  private EarnDetailsInfoBinding(@NonNull FrameLayout rootView, @NonNull Button bMoreInformation) {
    this.rootView = rootView;
    this.bMoreInformation = bMoreInformation;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_earn_details_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnDetailsInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bMoreInformation;
      Button bMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (bMoreInformation == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new EarnDetailsInfoBinding((FrameLayout) rootView, bMoreInformation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
