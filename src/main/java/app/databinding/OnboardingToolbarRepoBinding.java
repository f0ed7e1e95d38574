/*
 * Binds the onboarding toolbar repo layout, fragment_onboarding_base_toolbar_repo, whose root is a
 * SwipeRefreshSlopeLayout holding two FrameLayouts. inflate builds the view and optionally
 * attaches it. bind resolves the two FrameLayouts by id, and the root is exposed both through
 * getRoot and through lSwipeRefresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.widgets.swiperefresh.SwipeRefreshSlopeLayout;
import androidx.viewbinding.ViewBindings;

public final class OnboardingToolbarRepoBinding {
  @NonNull
  private final SwipeRefreshSlopeLayout rootView;

  @NonNull
  public final FrameLayout lBaseRepoFragmentContainer;

  @NonNull
  public final FrameLayout lOverlay;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshSlopeLayout lSwipeRefresh;

  private OnboardingToolbarRepoBinding(@NonNull SwipeRefreshSlopeLayout rootView,
      @NonNull FrameLayout lBaseRepoFragmentContainer, @NonNull FrameLayout lOverlay,
      @NonNull SwipeRefreshSlopeLayout lSwipeRefresh) {
    this.rootView = rootView;
    this.lBaseRepoFragmentContainer = lBaseRepoFragmentContainer;
    this.lOverlay = lOverlay;
    this.lSwipeRefresh = lSwipeRefresh;
  }

  @NonNull
  public static OnboardingToolbarRepoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_base_toolbar_repo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingToolbarRepoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only lBaseRepoFragmentContainer and lOverlay can trigger the error path. The root cast
    // cannot break out; it throws ClassCastException instead if the root has another type.
    missingId: {
      id = R.id.lBaseRepoFragmentContainer;
      FrameLayout lBaseRepoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lBaseRepoFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lOverlay;
      FrameLayout lOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lOverlay == null) {
        break missingId;
      }

      // Taken from the root itself, so no id is checked and id still holds R.id.lOverlay, which
      // has no effect because nothing after this line breaks out.
      SwipeRefreshSlopeLayout lSwipeRefresh = (SwipeRefreshSlopeLayout) rootView;

      return new OnboardingToolbarRepoBinding((SwipeRefreshSlopeLayout) rootView,
          lBaseRepoFragmentContainer, lOverlay, lSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public SwipeRefreshSlopeLayout getRoot() {
    return rootView;
  }
}
