/*
 * Binds the fragment_verification layout: a FrameLayout root with a loader container and a
 * WebViewWrapper. inflate creates the tree and hands its root to bind. bind locates both children
 * by id and builds the binding, or throws a NullPointerException naming whichever id was missing
 * first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;
import androidx.viewbinding.ViewBindings;

public final class VerificationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lLoader;

  /**
   * Typed as WebViewWrapper, so bind casts the found view to it, and any other view type under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final WebViewWrapper lWebView;

  private VerificationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lLoader,
      @NonNull WebViewWrapper lWebView) {
    this.rootView = rootView;
    this.lLoader = lLoader;
    this.lWebView = lWebView;
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // lLoader is checked before lWebView, so if both are absent the message names R.id.lLoader.
    missingId: {
      id = R.id.lLoader;
      FrameLayout lLoader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lLoader == null) {
        break missingId;
      }

      id = R.id.lWebView;
      WebViewWrapper lWebView = (WebViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (lWebView == null) {
        break missingId;
      }

      return new VerificationBinding((FrameLayout) rootView, lLoader, lWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
