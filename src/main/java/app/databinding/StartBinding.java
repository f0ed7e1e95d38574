/*
 * Binds the fragment_start layout: a FrameLayout root with a help FloatingActionButton, three
 * buttons, an environment row with a Spinner, text labels and two divider views. inflate creates
 * the tree and forwards its root to bind. bind looks up eleven required children by id in declared
 * order and throws naming the first one absent. Only when all are found does it construct the
 * binding, whose getRoot returns that FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class StartBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton bHelp;

  public final Button bLogin;

  public final Button bLoginOneClick;

  public final Button bRegister;

  /**
   * Views set to gone or invisible are still found by id. Hiding this row in the layout therefore
   * does not break bind; only removing it does.
   */
  public final LinearLayout lEnvironment;

  /**
   * Must be a Spinner; a view of another class with this id causes ClassCastException at the
   * lookup assignment.
   */
  public final Spinner lEnvironmentSpinner;

  public final TextView tvAppVersion;

  public final TextView tvHaveAccountLabel;

  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  public final View vLeftDivider;

  public final View vRightDivider;

  private StartBinding(FrameLayout rootView, FloatingActionButton bHelp, Button bLogin,
      Button bLoginOneClick, Button bRegister, LinearLayout lEnvironment,
      Spinner lEnvironmentSpinner, TextView tvAppVersion, TextView tvHaveAccountLabel,
      TextView tvTitle, View vLeftDivider, View vRightDivider) {
    this.rootView = rootView;
    this.bHelp = bHelp;
    this.bLogin = bLogin;
    this.bLoginOneClick = bLoginOneClick;
    this.bRegister = bRegister;
    this.lEnvironment = lEnvironment;
    this.lEnvironmentSpinner = lEnvironmentSpinner;
    this.tvAppVersion = tvAppVersion;
    this.tvHaveAccountLabel = tvHaveAccountLabel;
    this.tvTitle = tvTitle;
    this.vLeftDivider = vLeftDivider;
    this.vRightDivider = vRightDivider;
  }

  /**
   * Returns the view passed to bind, cast to FrameLayout.
   */
  public FrameLayout getRoot() {
    return rootView;
  }


  /**
   * Lookups run in field order and stop at the first null. Only the first absent view is ever
   * reported, even if several are missing.
   */
  public static StartBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bHelp;
      FloatingActionButton bHelp = ViewBindings.findChildViewById(rootView, id);
      if (bHelp == null) {
        break missingId;
      }

      id = R.id.bLogin;
      Button bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.bLoginOneClick;
      Button bLoginOneClick = ViewBindings.findChildViewById(rootView, id);
      if (bLoginOneClick == null) {
        break missingId;
      }

      id = R.id.bRegister;
      Button bRegister = ViewBindings.findChildViewById(rootView, id);
      if (bRegister == null) {
        break missingId;
      }

      id = R.id.lEnvironment;
      LinearLayout lEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (lEnvironment == null) {
        break missingId;
      }

      id = R.id.lEnvironmentSpinner;
      Spinner lEnvironmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lEnvironmentSpinner == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvHaveAccountLabel;
      TextView tvHaveAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLeftDivider;
      View vLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLeftDivider == null) {
        break missingId;
      }

      id = R.id.vRightDivider;
      View vRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRightDivider == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a root of the wrong
      // type.
      return new StartBinding((FrameLayout) rootView, bHelp, bLogin, bLoginOneClick, bRegister,
          lEnvironment, lEnvironmentSpinner, tvAppVersion, tvHaveAccountLabel, tvTitle,
          vLeftDivider, vRightDivider);
    }
    // For example, a layout without the register button yields "Missing required view with ID:
    // <package>:id/bRegister".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind while parent still
    // supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
