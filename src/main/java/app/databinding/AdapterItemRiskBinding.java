/*
 * Wraps the adapter_item_risk layout, whose root is itself the disclaimer TextView, so rootView
 * and tvRiskDisclaimer always hold the same object. The one-argument inflate delegates with no
 * parent and no attachment, and every path ends in bind, which checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class AdapterItemRiskBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRiskDisclaimer;

  private AdapterItemRiskBinding(@NonNull TextView rootView,
      @NonNull TextView tvRiskDisclaimer) {
    this.rootView = rootView;
    this.tvRiskDisclaimer = tvRiskDisclaimer;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemRiskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    TextView tvRiskDisclaimer = (TextView) rootView;

    return new AdapterItemRiskBinding((TextView) rootView, tvRiskDisclaimer);
  }
}
