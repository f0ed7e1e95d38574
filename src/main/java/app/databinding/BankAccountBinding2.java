/*
 * Holds typed references to the views of a bank account layout whose root is a ConstraintLayout.
 * The static bind method takes a view that is already inflated and looks up each required child by
 * id in a fixed order. It either builds an instance from them or throws, naming the first id it
 * could not find. No inflate method is offered, so callers inflate the layout themselves before
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;


public final class BankAccountBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking
   * this view up by id.
   */
  @NonNull
  public final ConstraintLayout lBankAccount;

  @NonNull
  public final TextView tvBankAccountNumber;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvHolderFullName;

  private BankAccountBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout lBankAccount, @NonNull TextView tvBankAccountNumber,
      @NonNull TextView tvBankName, @NonNull TextView tvHolderFullName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lBankAccount = lBankAccount;
    this.tvBankAccountNumber = tvBankAccountNumber;
    this.tvBankName = tvBankName;
    this.tvHolderFullName = tvHolderFullName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountBinding2 bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing view is reported by name.
    int id;
    // Leaving this block by break skips the constructor and falls through to the error below; the
    // block otherwise ends only by returning.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot report a missing view; a root that is not a
      // ConstraintLayout throws ClassCastException instead.
      ConstraintLayout lBankAccount = (ConstraintLayout) rootView;

      id = R.id.tvBankAccountNumber;
      TextView tvBankAccountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvHolderFullName;
      TextView tvHolderFullName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHolderFullName == null) {
        break missingId;
      }

      return new BankAccountBinding2((ConstraintLayout) rootView, ivLogo, lBankAccount,
          tvBankAccountNumber, tvBankName, tvHolderFullName);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing tvBankName gives a
    // message ending in "id/tvBankName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
