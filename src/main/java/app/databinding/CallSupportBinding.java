/*
 * Binds the views of a call-support list item whose root is a LinearLayout. inflate always
 * inflates detached, adds the root to parent only on request, and hands it to bind. bind casts the
 * root and looks up the two text views by id, throwing with the missing id's name if either is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;


public final class CallSupportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNumber;

  private CallSupportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lContainer,
      @NonNull TextView tvCountry, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.tvCountry = tvCountry;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as the layout's own root
    // rather than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_settings_call_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSupportBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    missingId: {
      // The container field is the root itself, so lContainer and getRoot() return the same
      // object.
      LinearLayout lContainer = (LinearLayout) rootView;

      id = R.id.tvCountry;
      TextView tvCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Both lookups succeeded here; a view found under an id but of another class would already
      // have thrown ClassCastException at its cast.
      return new CallSupportBinding((LinearLayout) rootView, lContainer, tvCountry, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
