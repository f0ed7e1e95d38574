/*
 * Builds typed references for the activity_base layout. inflate creates the view tree from the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up three
 * FrameLayout containers by id and stores them with the root in an immutable holder. The root must
 * itself be a FrameLayout, because bind casts it. If any container is absent, binding ends with a
 * NullPointerException naming that id, so a holder exists only with every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBinding {
  /**
   * The view passed to bind, returned by getRoot; the three containers below are found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lBaseContainer;

  @NonNull
  public final FrameLayout lMaintenanceContainer;

  @NonNull
  public final FrameLayout lPinContainer;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lBaseContainer,
      @NonNull FrameLayout lMaintenanceContainer, @NonNull FrameLayout lPinContainer) {
    this.rootView = rootView;
    this.lBaseContainer = lBaseContainer;
    this.lMaintenanceContainer = lMaintenanceContainer;
    this.lPinContainer = lPinContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params and
    // bind always receives the layout's own root; when attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lBaseContainer;
      FrameLayout lBaseContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lBaseContainer == null) {
        break missingId;
      }

      id = R.id.lMaintenanceContainer;
      FrameLayout lMaintenanceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lMaintenanceContainer == null) {
        break missingId;
      }

      id = R.id.lPinContainer;
      FrameLayout lPinContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lPinContainer == null) {
        break missingId;
      }

      return new ActivityBaseBinding((FrameLayout) rootView, lBaseContainer, lMaintenanceContainer,
          lPinContainer);
    }
    // Reached only through a break, so id holds the first absent container; e.g. with
    // lBaseContainer found but lMaintenanceContainer absent, the message names
    // lMaintenanceContainer and lPinContainer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
