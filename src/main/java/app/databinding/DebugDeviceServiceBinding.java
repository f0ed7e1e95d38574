/*
 * Binds the debug device service layout, fragment_debug_device_service, to three SwitchCompat
 * references under a ConstraintLayout root. inflate builds the views without attaching them to
 * parent, adds them itself when asked, and passes the root to bind. bind resolves the switches in
 * order and constructs the binding only when all three exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class DebugDeviceServiceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swGoogle;

  @NonNull
  public final SwitchCompat swHuawei;

  @NonNull
  public final SwitchCompat swOverrideService;

  private DebugDeviceServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swGoogle, @NonNull SwitchCompat swHuawei,
      @NonNull SwitchCompat swOverrideService) {
    this.rootView = rootView;
    this.swGoogle = swGoogle;
    this.swHuawei = swHuawei;
    this.swOverrideService = swOverrideService;
  }

  @NonNull
  public static DebugDeviceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_device_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDeviceServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order swGoogle, swHuawei, swOverrideService, and only the first one
    // missing is reported, even when several are absent.
    missingId: {
      id = R.id.swGoogle;
      SwitchCompat swGoogle = ViewBindings.findChildViewById(rootView, id);
      if (swGoogle == null) {
        break missingId;
      }

      id = R.id.swHuawei;
      SwitchCompat swHuawei = ViewBindings.findChildViewById(rootView, id);
      if (swHuawei == null) {
        break missingId;
      }

      id = R.id.swOverrideService;
      SwitchCompat swOverrideService = ViewBindings.findChildViewById(rootView, id);
      if (swOverrideService == null) {
        break missingId;
      }

      return new DebugDeviceServiceBinding((ConstraintLayout) rootView, swGoogle, swHuawei,
          swOverrideService);
    }
    // getResourceName turns the numeric id back into its full package:id/entry name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
