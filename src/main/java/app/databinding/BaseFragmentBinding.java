/*
 * Binds the base fragment layout, whose root FrameLayout is also its content container, so getRoot
 * and lBaseFragmentContainer return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class BaseFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lBaseFragmentContainer;

  private BaseFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lBaseFragmentContainer) {
    this.rootView = rootView;
    this.lBaseFragmentContainer = lBaseFragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the view is added here
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null root into an exception that
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout lBaseFragmentContainer = (FrameLayout) rootView;

    return new BaseFragmentBinding((FrameLayout) rootView, lBaseFragmentContainer);
  }
}
