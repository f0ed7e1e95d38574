/*
 * Wraps an already inflated bank-account row whose root is a ConstraintLayout. bind looks up its
 * logo image and three text views by id and keeps them in final fields. The only way to build an
 * instance is bind, and it either returns a binding with every field set or throws, so a returned
 * object never holds a null view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class BankAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as the root: bind fills it with the cast root view, not with a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout lBankAccount;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvInstitution;

  @NonNull
  public final TextView tvMaskAccountNumber;

  private BankAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout lBankAccount, @NonNull TextView tvAccountType,
      @NonNull TextView tvInstitution, @NonNull TextView tvMaskAccountNumber) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lBankAccount = lBankAccount;
    this.tvAccountType = tvAccountType;
    this.tvInstitution = tvInstitution;
    this.tvMaskAccountNumber = tvMaskAccountNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores its id in id before searching. When a search returns null and breaks out of
   * the labeled block, id still names the view that was missing, and the thrown message reports
   * it.
   */
  @NonNull
  public static BankAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is cast only after ivLogo is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout lBankAccount = (ConstraintLayout) rootView;

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvInstitution;
      TextView tvInstitution = ViewBindings.findChildViewById(rootView, id);
      if (tvInstitution == null) {
        break missingId;
      }

      id = R.id.tvMaskAccountNumber;
      TextView tvMaskAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskAccountNumber == null) {
        break missingId;
      }

      return new BankAccountBinding((ConstraintLayout) rootView, ivLogo, lBankAccount, tvAccountType,
          tvInstitution, tvMaskAccountNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
