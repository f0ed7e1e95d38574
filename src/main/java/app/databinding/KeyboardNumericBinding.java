/*
 * Builds typed references for the layout_keyboard_numeric layout, a numeric keypad rooted in a
 * ConstraintLayout, exposing its key containers, key labels, two icon views and four row layouts.
 * inflate turns the layout resource into views, optionally adds the root to a parent, and
 * delegates to bind. bind looks up thirty child views by id one after another, casting each to its
 * declared class, and passes them with the root to the private constructor. If any id is absent,
 * the lookups stop there and a NullPointerException names that id, so a constructed holder has
 * every field filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class KeyboardNumericBinding {
  /**
   * Same object as keypad; bind sets both from the one view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView found under its own id, separate from the lKeyBackspace container below; both must
   * exist.
   */
  @NonNull
  public final ImageView ivBackspace;

  @NonNull
  public final ImageView ivExtra;

  /**
   * Not looked up by id: bind assigns the root view itself, so keypad and rootView are one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout keypad;

  /**
   * Found by the id of the same name, as is every field except keypad and rootView; the digit
   * containers through lKey9 follow this pattern.
   */
  @NonNull
  public final FrameLayout lKey0;

  @NonNull
  public final FrameLayout lKey1;

  @NonNull
  public final FrameLayout lKey2;

  @NonNull
  public final FrameLayout lKey3;

  @NonNull
  public final FrameLayout lKey4;

  @NonNull
  public final FrameLayout lKey5;

  @NonNull
  public final FrameLayout lKey6;

  @NonNull
  public final FrameLayout lKey7;

  @NonNull
  public final FrameLayout lKey8;

  @NonNull
  public final FrameLayout lKey9;

  /**
   * FrameLayout looked up apart from ivBackspace; bind requires both ids even though each names a
   * backspace view.
   */
  @NonNull
  public final FrameLayout lKeyBackspace;

  @NonNull
  public final FrameLayout lKeyDecimal;

  @NonNull
  public final FrameLayout lKeyExtra;

  /**
   * Each of the four rows is required by bind, so a layout that drops a row fails to bind.
   */
  @NonNull
  public final LinearLayout lKeypadRow1;

  @NonNull
  public final LinearLayout lKeypadRow2;

  @NonNull
  public final LinearLayout lKeypadRow3;

  @NonNull
  public final LinearLayout lKeypadRow4;

  /**
   * The key labels are typed as AppCompatTextView, so every view under these ids must be an
   * instance of that class or the cast in bind throws.
   */
  @NonNull
  public final AppCompatTextView tvKey0;

  @NonNull
  public final AppCompatTextView tvKey1;

  @NonNull
  public final AppCompatTextView tvKey2;

  @NonNull
  public final AppCompatTextView tvKey3;

  @NonNull
  public final AppCompatTextView tvKey4;

  @NonNull
  public final AppCompatTextView tvKey5;

  @NonNull
  public final AppCompatTextView tvKey6;

  @NonNull
  public final AppCompatTextView tvKey7;

  @NonNull
  public final AppCompatTextView tvKey8;

  @NonNull
  public final AppCompatTextView tvKey9;

  @NonNull
  public final AppCompatTextView tvKeyDecimal;

  /**
   * Private, so instances come only from bind, after every argument except the root has been
   * checked for null.
   */
  private KeyboardNumericBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackspace,
      @NonNull ImageView ivExtra, @NonNull ConstraintLayout keypad, @NonNull FrameLayout lKey0,
      @NonNull FrameLayout lKey1, @NonNull FrameLayout lKey2, @NonNull FrameLayout lKey3,
      @NonNull FrameLayout lKey4, @NonNull FrameLayout lKey5, @NonNull FrameLayout lKey6,
      @NonNull FrameLayout lKey7, @NonNull FrameLayout lKey8, @NonNull FrameLayout lKey9,
      @NonNull FrameLayout lKeyBackspace, @NonNull FrameLayout lKeyDecimal,
      @NonNull FrameLayout lKeyExtra, @NonNull LinearLayout lKeypadRow1,
      @NonNull LinearLayout lKeypadRow2, @NonNull LinearLayout lKeypadRow3,
      @NonNull LinearLayout lKeypadRow4, @NonNull AppCompatTextView tvKey0,
      @NonNull AppCompatTextView tvKey1, @NonNull AppCompatTextView tvKey2,
      @NonNull AppCompatTextView tvKey3, @NonNull AppCompatTextView tvKey4,
      @NonNull AppCompatTextView tvKey5, @NonNull AppCompatTextView tvKey6,
      @NonNull AppCompatTextView tvKey7, @NonNull AppCompatTextView tvKey8,
      @NonNull AppCompatTextView tvKey9, @NonNull AppCompatTextView tvKeyDecimal) {
    this.rootView = rootView;
    this.ivBackspace = ivBackspace;
    this.ivExtra = ivExtra;
    this.keypad = keypad;
    this.lKey0 = lKey0;
    this.lKey1 = lKey1;
    this.lKey2 = lKey2;
    this.lKey3 = lKey3;
    this.lKey4 = lKey4;
    this.lKey5 = lKey5;
    this.lKey6 = lKey6;
    this.lKey7 = lKey7;
    this.lKey8 = lKey8;
    this.lKey9 = lKey9;
    this.lKeyBackspace = lKeyBackspace;
    this.lKeyDecimal = lKeyDecimal;
    this.lKeyExtra = lKeyExtra;
    this.lKeypadRow1 = lKeypadRow1;
    this.lKeypadRow2 = lKeypadRow2;
    this.lKeypadRow3 = lKeypadRow3;
    this.lKeypadRow4 = lKeypadRow4;
    this.tvKey0 = tvKey0;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvKey6 = tvKey6;
    this.tvKey7 = tvKey7;
    this.tvKey8 = tvKey8;
    this.tvKey9 = tvKey9;
    this.tvKeyDecimal = tvKeyDecimal;
  }

  @NonNull
  public static KeyboardNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.layout_keyboard_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardNumericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id still names the view that was
      // not found.
      id = R.id.ivBackspace;
      ImageView ivBackspace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.ivExtra;
      ImageView ivExtra = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }

      // The root itself serves as keypad, so there is no lookup and no null check here; the cast
      // still requires the root to be a ConstraintLayout, and the same cast is repeated for
      // rootView when the holder is built.
      ConstraintLayout keypad = (ConstraintLayout) rootView;

      // Digit containers are checked in ascending order; the first absent one decides the
      // exception message and skips every later lookup.
      id = R.id.lKey0;
      FrameLayout lKey0 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey0 == null) {
        break missingId;
      }

      id = R.id.lKey1;
      FrameLayout lKey1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey1 == null) {
        break missingId;
      }

      id = R.id.lKey2;
      FrameLayout lKey2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey2 == null) {
        break missingId;
      }

      id = R.id.lKey3;
      FrameLayout lKey3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey3 == null) {
        break missingId;
      }

      id = R.id.lKey4;
      FrameLayout lKey4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey4 == null) {
        break missingId;
      }

      id = R.id.lKey5;
      FrameLayout lKey5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey5 == null) {
        break missingId;
      }

      id = R.id.lKey6;
      FrameLayout lKey6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey6 == null) {
        break missingId;
      }

      id = R.id.lKey7;
      FrameLayout lKey7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey7 == null) {
        break missingId;
      }

      id = R.id.lKey8;
      FrameLayout lKey8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey8 == null) {
        break missingId;
      }

      id = R.id.lKey9;
      FrameLayout lKey9 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKey9 == null) {
        break missingId;
      }

      // The three special-key containers come after the digits, so an absent digit container is
      // reported before any of these.
      id = R.id.lKeyBackspace;
      FrameLayout lKeyBackspace = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeyBackspace == null) {
        break missingId;
      }

      id = R.id.lKeyDecimal;
      FrameLayout lKeyDecimal = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeyDecimal == null) {
        break missingId;
      }

      id = R.id.lKeyExtra;
      FrameLayout lKeyExtra = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeyExtra == null) {
        break missingId;
      }

      // Rows are searched only after all key containers succeed; an absent row is reported even if
      // every key was found.
      id = R.id.lKeypadRow1;
      LinearLayout lKeypadRow1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeypadRow1 == null) {
        break missingId;
      }

      id = R.id.lKeypadRow2;
      LinearLayout lKeypadRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeypadRow2 == null) {
        break missingId;
      }

      id = R.id.lKeypadRow3;
      LinearLayout lKeypadRow3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeypadRow3 == null) {
        break missingId;
      }

      id = R.id.lKeypadRow4;
      LinearLayout lKeypadRow4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lKeypadRow4 == null) {
        break missingId;
      }

      // Digit labels are checked last, in ascending order, followed by tvKeyDecimal.
      id = R.id.tvKey0;
      AppCompatTextView tvKey0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey0 == null) {
        break missingId;
      }

      id = R.id.tvKey1;
      AppCompatTextView tvKey1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tvKey2;
      AppCompatTextView tvKey2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tvKey3;
      AppCompatTextView tvKey3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey3 == null) {
        break missingId;
      }

      id = R.id.tvKey4;
      AppCompatTextView tvKey4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey4 == null) {
        break missingId;
      }

      id = R.id.tvKey5;
      AppCompatTextView tvKey5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey5 == null) {
        break missingId;
      }

      id = R.id.tvKey6;
      AppCompatTextView tvKey6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey6 == null) {
        break missingId;
      }

      id = R.id.tvKey7;
      AppCompatTextView tvKey7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey7 == null) {
        break missingId;
      }

      id = R.id.tvKey8;
      AppCompatTextView tvKey8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey8 == null) {
        break missingId;
      }

      id = R.id.tvKey9;
      AppCompatTextView tvKey9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey9 == null) {
        break missingId;
      }

      id = R.id.tvKeyDecimal;
      AppCompatTextView tvKeyDecimal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyDecimal == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; long runs share one
      // static type (ten FrameLayouts, then ten AppCompatTextViews), so a swap would compile and
      // silently mislabel keys.
      return new KeyboardNumericBinding((ConstraintLayout) rootView, ivBackspace, ivExtra, keypad,
          lKey0, lKey1, lKey2, lKey3, lKey4, lKey5, lKey6, lKey7, lKey8, lKey9, lKeyBackspace,
          lKeyDecimal, lKeyExtra, lKeypadRow1, lKeypadRow2, lKeypadRow3, lKeypadRow4, tvKey0, tvKey1,
          tvKey2, tvKey3, tvKey4, tvKey5, tvKey6, tvKey7, tvKey8, tvKey9, tvKeyDecimal);
    }
    // id is the last id assigned before the break; e.g. if rows 1 and 2 were found but not row 3,
    // it is R.id.lKeypadRow3, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
