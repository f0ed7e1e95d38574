/*
 * Wraps the space item layout's root as a plain View, with no children looked up or cast, so any
 * root type is accepted.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class SpaceItemBinding {
  @NonNull
  private final View rootView;

  private SpaceItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout parameters from it; addView
    // then attaches only when requested.
    View root = inflater.inflate(R.layout.adapter_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceItemBinding bind(@NonNull View rootView) {
    // Only a null root is rejected; otherwise bind always succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpaceItemBinding(rootView);
  }
}
