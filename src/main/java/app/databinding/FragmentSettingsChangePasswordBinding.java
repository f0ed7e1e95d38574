/*
 * Binds the change-password screen of fragment_settings_change_password: a NestedScrollView root
 * containing a submit button, three InputSimpleField inputs for the current, new and repeated
 * password, and a PasswordRequirementContainerView. inflate inflates without attaching, optionally
 * adds the view to parent, then calls bind. bind searches for all five children in a fixed order
 * and throws on the first absent one. Every field is final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.PasswordRequirementContainerView;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class FragmentSettingsChangePasswordBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The current, new and repeat inputs have distinct ids, each resolved by its own lookup in bind.
   */
  @NonNull
  public final InputSimpleField lCurrentPassword;

  @NonNull
  public final InputSimpleField lNewPassword;

  @NonNull
  public final PasswordRequirementContainerView lPasswordRequirementContainer;

  @NonNull
  public final InputSimpleField lRepeatPassword;

  private FragmentSettingsChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull InputSimpleField lCurrentPassword,
      @NonNull InputSimpleField lNewPassword,
      @NonNull PasswordRequirementContainerView lPasswordRequirementContainer,
      @NonNull InputSimpleField lRepeatPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lCurrentPassword = lCurrentPassword;
    this.lNewPassword = lNewPassword;
    this.lPasswordRequirementContainer = lPasswordRequirementContainer;
    this.lRepeatPassword = lRepeatPassword;
  }

  @NonNull
  public static FragmentSettingsChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters while deferring the add,
    // so one code path serves both attach modes.
    View root = inflater.inflate(R.layout.fragment_settings_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lCurrentPassword;
      InputSimpleField lCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (lCurrentPassword == null) {
        break missingId;
      }

      id = R.id.lNewPassword;
      InputSimpleField lNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (lNewPassword == null) {
        break missingId;
      }

      id = R.id.lPasswordRequirementContainer;
      // findChildViewById is generic, so the result is typed by the assignment; a view with this
      // id but another class throws ClassCastException here.
      PasswordRequirementContainerView lPasswordRequirementContainer = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordRequirementContainer == null) {
        break missingId;
      }

      id = R.id.lRepeatPassword;
      InputSimpleField lRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (lRepeatPassword == null) {
        break missingId;
      }

      // The scrolling root is cast last; a layout whose root is not a NestedScrollView passes
      // every lookup and fails only here.
      return new FragmentSettingsChangePasswordBinding((NestedScrollView) rootView, btnSubmit,
          lCurrentPassword, lNewPassword, lPasswordRequirementContainer, lRepeatPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
