/*
 * Binds the receipt screen layout, exposing a web view wrapper and a loading progress bar inside a
 * FrameLayout root returned by getRoot. inflate creates the tree and passes it to bind, which
 * finds both children by id or throws naming the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;

public final class ReceiptBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebViewWrapper lWebView;

  @NonNull
  public final ProgressBar pbLoader;

  private ReceiptBinding(@NonNull final FrameLayout rootView,
      @NonNull final WebViewWrapper lWebView, @NonNull final ProgressBar pbLoader) {
    this.rootView = rootView;
    this.lWebView = lWebView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind casts to FrameLayout;
    // parent only supplies layout params.
    final View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.lWebView;
      WebViewWrapper lWebView = ViewBindings.findChildViewById(rootView, id);
      if (lWebView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      return new ReceiptBinding((FrameLayout) rootView, lWebView, pbLoader);
    }
    // The message uses the resource name of whichever lookup returned null, with lWebView tried
    // before pbLoader.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
