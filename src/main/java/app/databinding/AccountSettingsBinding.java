/*
 * Wraps the account settings layout, fragment_settings_account, as a set of typed view references.
 * inflate creates the hierarchy and hands it to bind; bind looks up each required child by id and
 * builds the object; getRoot gives back the root LinearLayout. Every public field is final and
 * non-null once an instance exists, because the private constructor is reached only after all
 * eight lookups succeed. A missing child makes bind throw instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class AccountSettingsBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lDeactivateAccount;

  @NonNull
  public final View lDividerDeactivate;

  @NonNull
  public final View lDividerLogout;

  @NonNull
  public final LinearLayout lLogoutAccount;

  @NonNull
  public final TextView tvDeactivate;

  @NonNull
  public final TextView tvDeactivateMessage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLogoutMessage;

  /**
   * Private, so bind is the only way to obtain an instance; it simply stores the references bind
   * has already checked.
   */
  private AccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lDeactivateAccount, @NonNull View lDividerDeactivate,
      @NonNull View lDividerLogout, @NonNull LinearLayout lLogoutAccount,
      @NonNull TextView tvDeactivate, @NonNull TextView tvDeactivateMessage,
      @NonNull TextView tvLogout, @NonNull TextView tvLogoutMessage) {
    this.rootView = rootView;
    this.lDeactivateAccount = lDeactivateAccount;
    this.lDividerDeactivate = lDividerDeactivate;
    this.lDividerLogout = lDividerLogout;
    this.lLogoutAccount = lLogoutAccount;
    this.tvDeactivate = tvDeactivate;
    this.tvDeactivateMessage = tvDeactivateMessage;
    this.tvLogout = tvLogout;
    this.tvLogoutMessage = tvLogoutMessage;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent, when given, only supplies layout parameters
    // and the view is attached by the next step instead. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so at a break id names the view that was not found.
    // Example: if only tvLogout is absent, six lookups pass, id is R.id.tvLogout, and the message
    // ends with that resource's full name.
    missingId: {
      id = R.id.lDeactivateAccount;
      LinearLayout lDeactivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (lDeactivateAccount == null) {
        break missingId;
      }

      id = R.id.lDividerDeactivate;
      View lDividerDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (lDividerDeactivate == null) {
        break missingId;
      }

      id = R.id.lDividerLogout;
      View lDividerLogout = ViewBindings.findChildViewById(rootView, id);
      if (lDividerLogout == null) {
        break missingId;
      }

      id = R.id.lLogoutAccount;
      LinearLayout lLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (lLogoutAccount == null) {
        break missingId;
      }

      id = R.id.tvDeactivate;
      TextView tvDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivate == null) {
        break missingId;
      }

      id = R.id.tvDeactivateMessage;
      TextView tvDeactivateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivateMessage == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvLogoutMessage;
      TextView tvLogoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutMessage == null) {
        break missingId;
      }

      return new AccountSettingsBinding((LinearLayout) rootView, lDeactivateAccount,
          lDividerDeactivate, lDividerLogout, lLogoutAccount, tvDeactivate, tvDeactivateMessage,
          tvLogout, tvLogoutMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
