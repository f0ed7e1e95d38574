/*
 * Binds one bank account info cell from layout_bank_account_info_cell: a ConstraintLayout root
 * holding a copy icon, a title, a description and a delimiter view. Both inflate overloads build
 * the views and hand the root to bind, which resolves the four children by id in that order and
 * creates the holder only when all are found; the first absent one ends the lookup with a
 * NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class BankAccountInfoCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDelimiter;

  private BankAccountInfoCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopy, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vDelimiter) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vDelimiter = vDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The cell comes back detached and without LayoutParams from a parent; the three-argument form
    // applies a parent's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bank_account_info_cell, parent, false);
    // addView is done here instead of by inflate, because inflate would then return the parent
    // instead of the cell root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountInfoCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDelimiter;
      // vDelimiter is typed as a plain View, so any view class with this id in the layout is
      // accepted.
      View vDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (vDelimiter == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new BankAccountInfoCellBinding((ConstraintLayout) rootView, ivCopy, tvDescription, tvTitle, vDelimiter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
