/*
 * Binds a row of four period-selection text views for day, week, month and year under a
 * LinearLayout root. inflate builds the layout and delegates to bind. bind looks up the views in
 * the order day, month, week, year. It throws a NullPointerException naming the first id it cannot
 * find; otherwise it casts the root and builds the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PricesPeriodPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDay;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnWeek;

  @NonNull
  public final TextView btnYear;

  private PricesPeriodPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDay,
      @NonNull TextView btnMonth, @NonNull TextView btnWeek, @NonNull TextView btnYear) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnMonth = btnMonth;
    this.btnWeek = btnWeek;
    this.btnYear = btnYear;
  }

  /**
   * Returns the LinearLayout root, so the caller can attach or measure the whole picker.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PricesPeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so layout params still come from parent; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_prices_period_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricesPeriodPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups follow day, month, week, year. If both btnWeek and btnYear are absent, btnWeek is
    // checked first and is the id reported.
    missingId: {
      id = R.id.btnDay;
      TextView btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      TextView btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.btnYear;
      TextView btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      // The cast runs only after all four views are found and requires a LinearLayout root;
      // otherwise it throws ClassCastException.
      return new PricesPeriodPickerBinding((LinearLayout) rootView, btnDay, btnMonth, btnWeek,
          btnYear);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
