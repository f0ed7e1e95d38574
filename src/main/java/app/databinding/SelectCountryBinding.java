/*
 * Binds a country selection layout, rooted in a ConstraintLayout, to its continue button, title,
 * scroll view and two InputSimpleField inputs. inflate creates the view and hands it to bind,
 * which resolves the children and builds the binding. getRoot, declared last, returns that same
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.input.InputSimpleField;

public final class SelectCountryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bContinue;

  /**
   * Refers to the root object itself, not a separate child, so lContainer and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final NestedScrollView lScrollView;

  @NonNull
  public final InputSimpleField lSelectCountry;

  @NonNull
  public final InputSimpleField lSelectState;

  @NonNull
  public final TextView tvTitle;

  private SelectCountryBinding(@NonNull ConstraintLayout rootView, @NonNull Button bContinue,
      @NonNull ConstraintLayout lContainer, @NonNull NestedScrollView lScrollView,
      @NonNull InputSimpleField lSelectCountry, @NonNull InputSimpleField lSelectState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.lContainer = lContainer;
    this.lScrollView = lScrollView;
    this.lSelectCountry = lSelectCountry;
    this.lSelectState = lSelectState;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than parent, which is what
    // bind needs. Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bContinue;
      Button bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id to look up, so this step cannot break out of the
      // block. If the root is not a ConstraintLayout, the ClassCastException happens here, after
      // bContinue has been found.
      ConstraintLayout lContainer = (ConstraintLayout) rootView;

      id = R.id.lScrollView;
      NestedScrollView lScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lScrollView == null) {
        break missingId;
      }

      id = R.id.lSelectCountry;
      // lSelectCountry and lSelectState share the InputSimpleField type but have distinct ids, so
      // each is looked up and checked on its own.
      InputSimpleField lSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (lSelectCountry == null) {
        break missingId;
      }

      id = R.id.lSelectState;
      InputSimpleField lSelectState = ViewBindings.findChildViewById(rootView, id);
      if (lSelectState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectCountryBinding((ConstraintLayout) rootView, bContinue, lContainer,
          lScrollView, lSelectCountry, lSelectState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
