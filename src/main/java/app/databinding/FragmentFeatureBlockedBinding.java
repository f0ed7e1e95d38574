/*
 * Holds typed references to the views of the fragment_feature_blocked layout. inflate builds the
 * layout and passes its root to bind, which finds each child by ID and throws on the first one
 * absent. The private constructor therefore runs only after all six lookups succeed, so every
 * public field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import net.solrarel.app.R;

public final class FragmentFeatureBlockedBinding {
  /**
   * Exposed only through getRoot; it is the View given to bind, cast to NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final TextView bSupport;

  public final View delimiter;

  public final RecyclerView rvReasons;

  public final TextView tvFeatureTitle;

  public final TextView tvSubtitle;

  public final TextView tvSupport;

  private FragmentFeatureBlockedBinding(NestedScrollView rootView, TextView bSupport,
      View delimiter, RecyclerView rvReasons, TextView tvFeatureTitle, TextView tvSubtitle,
      TextView tvSupport) {
    this.rootView = rootView;
    this.bSupport = bSupport;
    this.delimiter = delimiter;
    this.rvReasons = rvReasons;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvSupport = tvSupport;
  }

  public static FragmentFeatureBlockedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so the call returns the layout root rather than parent;
    // attaching happens below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_feature_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeatureBlockedBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the view that was not
    // found.
    missingId: {
      id = R.id.bSupport;
      TextView bSupport = ViewBindings.findChildViewById(rootView, R.id.bSupport);
      if (bSupport == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, R.id.delimiter);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, R.id.rvReasons);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvFeatureTitle;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, R.id.tvFeatureTitle);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, R.id.tvSupport);
      if (tvSupport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentFeatureBlockedBinding((NestedScrollView) rootView, bSupport, delimiter,
          rvReasons, tvFeatureTitle, tvSubtitle, tvSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public NestedScrollView getRoot() {
    return rootView;
  }
}
