/*
 * Inflates or wraps a device list item layout and keeps typed references to its divider, texts and
 * barrier. inflate builds the tree and passes the root to bind. bind looks up six children by id
 * and also uses the FrameLayout root itself as the container reference. A missing child stops the
 * lookups and raises an exception naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/adapter_item_my_device.xml}.
 */
public final class MyDeviceItemBinding  {

    private final FrameLayout rootView;

    public final Barrier barrier;
    /**
     * Not a separate child: bind stores the root here, so this field and getRoot return the same
     * object.
     */
    public final FrameLayout lMyDeviceContainer;
    /**
     * Typed as plain View, so any view carrying this id satisfies the check.
     */
    public final View lPaymentMethodDivider;
    public final TextView tvActive;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvStatus;

    private MyDeviceItemBinding(
            FrameLayout rootView,
            Barrier barrier,
            FrameLayout lMyDeviceContainer,
            View lPaymentMethodDivider,
            TextView tvActive,
            TextView tvInfo,
            TextView tvName,
            TextView tvStatus) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.lMyDeviceContainer = lMyDeviceContainer;
        this.lPaymentMethodDivider = lPaymentMethodDivider;
        this.tvActive = tvActive;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because the attach is done by a
     * direct addView call after inflation.
     */
    public static MyDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_my_device, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in declaration order: barrier, lPaymentMethodDivider, tvActive, tvInfo, tvName,
     * tvStatus. The first missing one ends the search and is the one reported.
     */
    public static MyDeviceItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // No lookup and no null check, because the container is the root. id still holds
            // R.id.barrier here, which does no harm since it is reassigned before the next
            // possible break.
            FrameLayout lMyDeviceContainer = (FrameLayout) rootView;

            id = R.id.lPaymentMethodDivider;
            View lPaymentMethodDivider = ViewBindings.findChildViewById(rootView, id);
            if (lPaymentMethodDivider == null) {
                break missingId;
            }

            id = R.id.tvActive;
            TextView tvActive = ViewBindings.findChildViewById(rootView, id);
            if (tvActive == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as
            // lMyDeviceContainer. Construction happens only after all five lookups return views.
            return new MyDeviceItemBinding((FrameLayout) rootView,
                    barrier,
                    lMyDeviceContainer,
                    lPaymentMethodDivider,
                    tvActive,
                    tvInfo,
                    tvName,
                    tvStatus);
        }
        // id names the first child whose lookup returned null. getResourceName expands it to a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRoot() {
        return rootView;
    }

}
