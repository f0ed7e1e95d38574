/*
 * Binds the generic search fragment layout: a ConstraintLayout root holding a search EditText, a
 * LinearLayout and a RecyclerView of items. inflate creates the tree unattached, adds it to the
 * parent when asked, and passes it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one absent. getRoot returns the same root the binding was
 * built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class GenericSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout lEmpty;

  @NonNull
  public final RecyclerView rvItems;

  private GenericSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout lEmpty, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lEmpty = lEmpty;
    this.rvItems = rvItems;
  }

  @NonNull
  public static GenericSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the step below while keeping the parent's layout params; parent
    // cannot be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // Lookups run etSearch, lEmpty, then rvItems. If etSearch exists but lEmpty does not, id is
    // R.id.lEmpty at the break, and rvItems is never searched.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lEmpty;
      LinearLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lEmpty == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new GenericSearchBinding((ConstraintLayout) rootView, etSearch, lEmpty, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
