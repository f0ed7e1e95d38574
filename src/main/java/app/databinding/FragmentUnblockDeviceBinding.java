/*
 * Binds a layout with a FrameLayout root holding a WebViewWrapper and a progress bar. inflate
 * creates the tree and passes it to bind, which finds the web view and then the loader by id. If
 * either is missing, the current id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.webview.WebViewWrapper;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnblockDeviceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebViewWrapper lWebView;

  @NonNull
  public final ProgressBar pbLoader;

  private FragmentUnblockDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull WebViewWrapper lWebView, @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.lWebView = lWebView;
    this.pbLoader = pbLoader;
  }

  @NonNull
  public static FragmentUnblockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unblock_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnblockDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lWebView;
      // The assignment checks the found view against WebViewWrapper, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      WebViewWrapper lWebView = ViewBindings.findChildViewById(rootView, id);
      if (lWebView == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // Both children exist here; only the FrameLayout cast of the root can still fail.
      return new FragmentUnblockDeviceBinding((FrameLayout) rootView, lWebView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
