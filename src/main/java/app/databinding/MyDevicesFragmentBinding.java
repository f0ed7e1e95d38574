/*
 * Binds a layout whose root is itself a RecyclerView. bind does no child lookup and simply casts
 * the root, so both fields point at the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.solrarel.app.R;

public final class MyDevicesFragmentBinding {
    private final RecyclerView rootView;

    /**
     * This field refers to the same object as rootView and is not a child of it.
     */
    public final RecyclerView rvMyDevices;

    private MyDevicesFragmentBinding(RecyclerView rootView,
            RecyclerView rvMyDevices) {
        this.rootView = rootView;
        this.rvMyDevices = rvMyDevices;
    }

    public static MyDevicesFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_devices_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDevicesFragmentBinding bind(View rootView) {
        // Casting null succeeds in Java. Without this check, a null root would yield a binding
        // whose two fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a RecyclerView.
        RecyclerView rvMyDevices = (RecyclerView) rootView;

        return new MyDevicesFragmentBinding((RecyclerView) rootView, rvMyDevices);
    }
}
