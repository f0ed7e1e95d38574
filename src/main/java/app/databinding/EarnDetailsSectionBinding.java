/*
 * Wraps the earn details section item, whose root is itself the custom EarnSection widget. The
 * binding therefore holds no child references and only exposes that root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.EarnSection;

public final class EarnDetailsSectionBinding {
  @NonNull
  private final EarnSection rootView;

  private EarnDetailsSectionBinding(@NonNull EarnSection rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public EarnSection getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_earn_details_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnDetailsSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, but a root of any other class fails here with
    // ClassCastException.
    return new EarnDetailsSectionBinding((EarnSection) rootView);
  }
}
