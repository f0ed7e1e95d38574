/*
 * Binds a list row whose root is a ConstraintLayout holding the pair, value and change texts. Both
 * inflate overloads end in bind, which treats the root itself as lContainer and looks up the three
 * TextViews in order, throwing for the first absent one. getRoot is typed as ConstraintLayout, so
 * callers need no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PairItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvValue;

  private PairItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout lContainer, @NonNull TextView tvChange, @NonNull TextView tvPair, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.tvChange = tvChange;
    this.tvPair = tvPair;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always passes false, so it gets the row itself back and never the parent.
    View root = inflater.inflate(R.layout.adapter_item_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with no lookup, so it cannot be missing; a root of another class fails
      // this cast with ClassCastException before any ID is checked.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvPair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView and lContainer are the same object.
      return new PairItemBinding((ConstraintLayout) rootView, lContainer, tvChange, tvPair, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
