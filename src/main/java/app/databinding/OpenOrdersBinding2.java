/*
 * Inflates or binds the fragment_open_orders screen, a LinearLayout with a data container, an
 * EmptyScreenView, a header and a RecyclerView. bind resolves each child by id. For the header, it
 * finds the child view and then hands it to OpenOrdersBinding.bind, so lHeader holds a nested
 * binding object rather than a view. The root is exposed as lContainer, and a failed lookup throws
 * naming the first missing id.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class OpenOrdersBinding2 {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lData;

    @androidx.annotation.NonNull
    public final net.solrarel.app.widgets.layout.EmptyScreenView lEmpty;

    /**
     * Holds the OpenOrdersBinding built from the view at lHeader, not that view itself.
     */
    @androidx.annotation.NonNull
    public final app.databinding.OpenOrdersBinding lHeader;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    private OpenOrdersBinding2(
        @androidx.annotation.NonNull android.widget.LinearLayout rootView,
        @androidx.annotation.NonNull android.widget.LinearLayout lContainer,
        @androidx.annotation.NonNull android.widget.LinearLayout lData,
        @androidx.annotation.NonNull net.solrarel.app.widgets.layout.EmptyScreenView lEmpty,
        @androidx.annotation.NonNull app.databinding.OpenOrdersBinding lHeader,
        @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvData) {
        this.rootView = rootView;
        this.lContainer = lContainer;
        this.lData = lData;
        this.lEmpty = lEmpty;
        this.lHeader = lHeader;
        this.rvData = rvData;
    }

    @androidx.annotation.NonNull
    public static OpenOrdersBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind receives the layout's own root.
        // Passing attachToParent true requires a non-null parent for addView.
        android.view.View root = inflater.inflate(R.layout.fragment_open_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OpenOrdersBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
          // lContainer is the root itself, cast before any lookup. A root that is not a
          // LinearLayout therefore throws ClassCastException at once, ahead of every missing-id
          // check.
          android.widget.LinearLayout lContainer = (android.widget.LinearLayout) rootView;

          id = R.id.lData;
          android.widget.LinearLayout lData = ViewBindings.findChildViewById(rootView, id);
          if (lData == null) {
            break missingId;
          }

          id = R.id.lEmpty;
          net.solrarel.app.widgets.layout.EmptyScreenView lEmpty = ViewBindings.findChildViewById(rootView, id);
          if (lEmpty == null) {
            break missingId;
          }

          id = R.id.lHeader;
          // The header is found as a plain View because it is only handed on to the nested bind
          // below, which gives it a typed wrapper.
          View lHeader = ViewBindings.findChildViewById(rootView, id);
          if (lHeader == null) {
            break missingId;
          }
          // An exception from the nested bind propagates out of this method before rvData is
          // looked up, so it is not turned into this method's missing-id message.
          app.databinding.OpenOrdersBinding binding_lHeader = app.databinding.OpenOrdersBinding.bind(lHeader);

          id = R.id.rvData;
          androidx.recyclerview.widget.RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
          if (rvData == null) {
            break missingId;
          }

          // The root is cast again for rootView; it is the same object already held as lContainer.
          return new OpenOrdersBinding2((android.widget.LinearLayout) rootView, lContainer, lData,
              lEmpty, binding_lHeader, rvData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
}
