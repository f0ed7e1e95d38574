/*
 * Binds the fragment_settings_call_support layout, a FrameLayout root with the phone number list
 * inside. inflate creates the tree and calls bind. bind finds rvPhoneNumbers below the root and
 * throws with the resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class SettingsCallSupportBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPhoneNumbers;

  private SettingsCallSupportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPhoneNumbers) {
    this.rootView = rootView;
    this.rvPhoneNumbers = rvPhoneNumbers;
  }

  @NonNull
  public static SettingsCallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attaching follows when
    // attachToParent asks for it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_call_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCallSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvPhoneNumbers;
      RecyclerView rvPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneNumbers == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after the list was found.
      return new SettingsCallSupportBinding((FrameLayout) rootView, rvPhoneNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
