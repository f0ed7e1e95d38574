/*
 * Inflates or binds the debug settings screen, a LinearLayout that holds a delimiter view, three
 * SettingsItem rows and a SwipeRefreshLayout. inflate builds the fragment_debug_settings layout
 * and hands its root to bind. bind resolves every child by id and returns a binding only when all
 * five are present; otherwise it throws, naming the first one that is absent. Callers then reach
 * the children through the public fields and the top view through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.SettingsItem;

public final class DebugSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View delimiter;

  @NonNull
  public final SettingsItem lDeviceSafety;

  @NonNull
  public final SettingsItem lDeviceService;

  @NonNull
  public final SettingsItem lMaintenance;

  @NonNull
  public final SwipeRefreshLayout lSwipeRefresh;

  private DebugSettingsBinding(@NonNull LinearLayout rootView, @NonNull View delimiter,
      @NonNull SettingsItem lDeviceSafety, @NonNull SettingsItem lDeviceService,
      @NonNull SettingsItem lMaintenance, @NonNull SwipeRefreshLayout lSwipeRefresh) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.lDeviceSafety = lDeviceSafety;
    this.lDeviceService = lDeviceService;
    this.lMaintenance = lMaintenance;
    this.lSwipeRefresh = lSwipeRefresh;
  }

  /**
   * The layout is inflated with attachToParent false, so the inflater returns the layout's own
   * root and not the parent, which is what bind needs. The root is then added by hand when asked.
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSettingsBinding bind(@NonNull View rootView) {
    // Lookups run in the order delimiter, lDeviceSafety, lDeviceService, lMaintenance,
    // lSwipeRefresh. If both lDeviceService and lMaintenance are absent, the block breaks at
    // lDeviceService, and only that id reaches the message.
    int id;
    missingId: {
      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.lDeviceSafety;
      SettingsItem lDeviceSafety = ViewBindings.findChildViewById(rootView, id);
      if (lDeviceSafety == null) {
        break missingId;
      }

      id = R.id.lDeviceService;
      SettingsItem lDeviceService = ViewBindings.findChildViewById(rootView, id);
      if (lDeviceService == null) {
        break missingId;
      }

      id = R.id.lMaintenance;
      SettingsItem lMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (lMaintenance == null) {
        break missingId;
      }

      id = R.id.lSwipeRefresh;
      SwipeRefreshLayout lSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRefresh == null) {
        break missingId;
      }

      // The root is cast only here at the end, so a root that is not a LinearLayout fails with
      // ClassCastException once all five children have been found.
      return new DebugSettingsBinding((LinearLayout) rootView, delimiter, lDeviceSafety,
          lDeviceService, lMaintenance, lSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
