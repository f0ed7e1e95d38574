/*
 * Binds the four required child views of layout_favorites_empty, a ConstraintLayout-rooted layout
 * that includes a Lottie animation view. inflate produces the view tree and passes its root to
 * bind. bind looks up each child by id and throws on the first one absent; otherwise it builds the
 * binding, whose getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.solrarel.app.R;

public final class FavoritesEmptyBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final Button bEmptyAction;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  public final View delimiter;

  public final TextView tvFavoritesSubtitle;

  private FavoritesEmptyBinding(ConstraintLayout rootView, LottieAnimationView animationView,
      Button bEmptyAction, View delimiter, TextView tvFavoritesSubtitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bEmptyAction = bEmptyAction;
    this.delimiter = delimiter;
    this.tvFavoritesSubtitle = tvFavoritesSubtitle;
  }

  /**
   * Returns the view that was passed to bind, cast to ConstraintLayout. After inflate with
   * attachToParent true, it is already a child of parent.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }


  public static FavoritesEmptyBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id constant is animation_view, with an underscore, while the field it fills is
      // animationView.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bEmptyAction;
      Button bEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (bEmptyAction == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.tvFavoritesSubtitle;
      TextView tvFavoritesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesSubtitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found.
      return new FavoritesEmptyBinding((ConstraintLayout) rootView, animationView, bEmptyAction,
          delimiter, tvFavoritesSubtitle);
    }
    // For example, a layout without the divider view yields the message "Missing required view
    // with ID: <package>:id/delimiter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FavoritesEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, is returned and bound.
    // Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_favorites_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
