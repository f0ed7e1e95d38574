/*
 * Holds typed references to the views of the activity_main layout so callers avoid repeated id
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * then hands the root to bind. bind resolves each child by id, builds a binding for the nested
 * bottom-sheet layout through its own class, and returns a holder whose fields are final. Any
 * missing view ends in a NullPointerException naming the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.solrarel.app.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSheet;

  @NonNull
  public final BottomSheetParentBinding lBottomSheetParent;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout lMainContainer;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ViewPager2 vpMainViews;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSheet,
      @NonNull BottomSheetParentBinding lBottomSheetParent,
      @NonNull ConstraintLayout lMainContainer, @NonNull TabLayout tlTabs,
      @NonNull ViewPager2 vpMainViews) {
    this.rootView = rootView;
    this.bgSheet = bgSheet;
    this.lBottomSheetParent = lBottomSheetParent;
    this.lMainContainer = lMainContainer;
    this.tlTabs = tlTabs;
    this.vpMainViews = vpMainViews;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind needs. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. id always
    // holds the id of the most recent lookup, so the message names the first view that was
    // missing.
    missingId: {
      id = R.id.bgSheet;
      View bgSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgSheet == null) {
        break missingId;
      }

      id = R.id.lBottomSheetParent;
      View lBottomSheetParent = ViewBindings.findChildViewById(rootView, id);
      if (lBottomSheetParent == null) {
        break missingId;
      }
      // The nested binding runs its own lookups, so it can throw for views inside the bottom-sheet
      // layout before tlTabs is checked.
      BottomSheetParentBinding binding_lBottomSheetParent = BottomSheetParentBinding.bind(lBottomSheetParent);

      ConstraintLayout lMainContainer = (ConstraintLayout) rootView;

      id = R.id.tlTabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.vpMainViews;
      ViewPager2 vpMainViews = ViewBindings.findChildViewById(rootView, id);
      if (vpMainViews == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bgSheet,
          binding_lBottomSheetParent, lMainContainer, tlTabs, vpMainViews);
    }
    // getResourceName gives the full name, such as package:id/tlTabs, so the message is readable
    // without mapping integers back to ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
