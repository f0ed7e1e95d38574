/*
 * Binds the fragment_debug_device_safety layout, a ConstraintLayout root holding two buttons and a
 * switch. inflate creates the tree and forwards its root to bind. bind finds each control by id
 * and builds the binding through the private constructor, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class DebugDeviceSafetyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bClearCache;

  @NonNull
  public final Button bTestDeviceIntegrity;

  @NonNull
  public final SwitchCompat swCompromised;

  private DebugDeviceSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bClearCache, @NonNull Button bTestDeviceIntegrity,
      @NonNull SwitchCompat swCompromised) {
    this.rootView = rootView;
    this.bClearCache = bClearCache;
    this.bTestDeviceIntegrity = bTestDeviceIntegrity;
    this.swCompromised = swCompromised;
  }

  @NonNull
  public static DebugDeviceSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand below, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_debug_device_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDeviceSafetyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order: bClearCache, bTestDeviceIntegrity, then swCompromised. If only
    // swCompromised is missing, the first two succeed and the message names R.id.swCompromised.
    missingId: {
      id = R.id.bClearCache;
      Button bClearCache = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bClearCache == null) {
        break missingId;
      }

      id = R.id.bTestDeviceIntegrity;
      Button bTestDeviceIntegrity = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bTestDeviceIntegrity == null) {
        break missingId;
      }

      id = R.id.swCompromised;
      SwitchCompat swCompromised = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swCompromised == null) {
        break missingId;
      }

      return new DebugDeviceSafetyBinding((ConstraintLayout) rootView, bClearCache,
          bTestDeviceIntegrity, swCompromised);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
