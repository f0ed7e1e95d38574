/*
 * Wraps the inflated debug maintenance screen and exposes its single button. bind checks that the
 * button exists before it builds the binding, and otherwise throws a NullPointerException that
 * carries the button's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DebugMaintenanceFragmentBinding {
    private final ConstraintLayout rootView;

    public final Button bMaintenance;

    private DebugMaintenanceFragmentBinding(ConstraintLayout rootView,
            Button bMaintenance) {
        this.rootView = rootView;
        this.bMaintenance = bMaintenance;
    }

    public static DebugMaintenanceFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent can still supply layout params. It is
        // added afterwards only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_debug_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugMaintenanceFragmentBinding bind(View rootView) {
        Button bMaintenance = ViewBindings.findChildViewById(rootView, R.id.bMaintenance);
        if (bMaintenance == null) {
            String missingId = rootView.getResources().getResourceName(R.id.bMaintenance);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new DebugMaintenanceFragmentBinding((ConstraintLayout) rootView, bMaintenance);
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
