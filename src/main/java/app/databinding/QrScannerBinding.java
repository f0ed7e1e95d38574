/*
 * Binds the activity_qr_scanner layout, which holds two preview frames (a camera PreviewView and a
 * plain FrameLayout) plus an included toolbar exposed as AppBarToolbarBinding. inflate creates the
 * tree and passes the root to bind. bind treats the root itself as lContainer, looks up the
 * remaining three views by id, and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class QrScannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root serves as the container.
   */
  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final PreviewView lFrameGoogle;

  @NonNull
  public final FrameLayout lFrameHuawei;

  @NonNull
  public final AppBarToolbarBinding lToolbarLayout;

  private QrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lContainer, @NonNull PreviewView lFrameGoogle,
      @NonNull FrameLayout lFrameHuawei, @NonNull AppBarToolbarBinding lToolbarLayout) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.lFrameGoogle = lFrameGoogle;
    this.lFrameHuawei = lFrameHuawei;
    this.lToolbarLayout = lToolbarLayout;
  }

  @NonNull
  public static QrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException before missing children are even checked.
    ConstraintLayout lContainer = (ConstraintLayout) rootView;
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.lFrameGoogle;
      PreviewView lFrameGoogle = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (lFrameGoogle == null) {
        break missingId;
      }

      id = R.id.lFrameHuawei;
      FrameLayout lFrameHuawei = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lFrameHuawei == null) {
        break missingId;
      }

      id = R.id.lToolbarLayout;
      View lToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (lToolbarLayout == null) {
        break missingId;
      }
      // Converted only after the view was found, so AppBarToolbarBinding.bind never receives null.
      AppBarToolbarBinding binding_lToolbarLayout = AppBarToolbarBinding.bind(lToolbarLayout);

      return new QrScannerBinding((ConstraintLayout) rootView, lContainer, lFrameGoogle,
          lFrameHuawei, binding_lToolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
