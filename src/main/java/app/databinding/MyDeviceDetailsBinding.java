/*
 * Gives typed access to the views of my_device_details_fragment under a ConstraintLayout root.
 * inflate builds the tree without attaching it, adds it to parent when asked, and always ends in
 * bind. bind looks up twenty-five child ids in a fixed order and stops at the first one that is
 * absent. When every lookup succeeds, the private constructor stores all of them with the root,
 * which getRoot later returns. A missing id becomes a NullPointerException whose message carries
 * that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class MyDeviceDetailsBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the id of the same name. All are final
   * and set once by the constructor, so a binding keeps pointing at the tree it was built from.
   */
  @NonNull
  public final Button bApprove;

  @NonNull
  public final Button bBlock;

  @NonNull
  public final ImageView ivDevice;

  /**
   * The l-prefixed fields are typed ConstraintLayout, so the view at each of these ids must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException instead
   * of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout lBrowser;

  @NonNull
  public final ConstraintLayout lDate;

  @NonNull
  public final ConstraintLayout lDevice;

  @NonNull
  public final ConstraintLayout lIpAddress;

  @NonNull
  public final ConstraintLayout lLocation;

  @NonNull
  public final ConstraintLayout lOS;

  @NonNull
  public final ConstraintLayout lStatus;

  /**
   * The tv-prefixed fields, plain and Label alike, are all TextView. Their order here matches the
   * order in which bind checks them and the constructor takes them.
   */
  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvBrowserLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpAddressLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvOS;

  @NonNull
  public final TextView tvOSLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  /**
   * Private, so instances come only from bind or inflate, which pass in every view only after
   * checking it is non-null.
   */
  private MyDeviceDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button bApprove,
      @NonNull Button bBlock, @NonNull ImageView ivDevice, @NonNull ConstraintLayout lBrowser,
      @NonNull ConstraintLayout lDate, @NonNull ConstraintLayout lDevice,
      @NonNull ConstraintLayout lIpAddress, @NonNull ConstraintLayout lLocation,
      @NonNull ConstraintLayout lOS, @NonNull ConstraintLayout lStatus, @NonNull TextView tvActive,
      @NonNull TextView tvBrowser, @NonNull TextView tvBrowserLabel, @NonNull TextView tvDate,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDevice, @NonNull TextView tvDeviceLabel,
      @NonNull TextView tvIpAddress, @NonNull TextView tvIpAddressLabel,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationLabel, @NonNull TextView tvOS,
      @NonNull TextView tvOSLabel, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel) {
    this.rootView = rootView;
    this.bApprove = bApprove;
    this.bBlock = bBlock;
    this.ivDevice = ivDevice;
    this.lBrowser = lBrowser;
    this.lDate = lDate;
    this.lDevice = lDevice;
    this.lIpAddress = lIpAddress;
    this.lLocation = lLocation;
    this.lOS = lOS;
    this.lStatus = lStatus;
    this.tvActive = tvActive;
    this.tvBrowser = tvBrowser;
    this.tvBrowserLabel = tvBrowserLabel;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDevice = tvDevice;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvIpAddress = tvIpAddress;
    this.tvIpAddressLabel = tvIpAddressLabel;
    this.tvLocation = tvLocation;
    this.tvLocationLabel = tvLocationLabel;
    this.tvOS = tvOS;
    this.tvOSLabel = tvOSLabel;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
  }

  @NonNull
  public static MyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root; parent, when given, only
    // supplies layout params. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.my_device_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the incomplete tree is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, provided every required id appears below rootView.
   * Each lookup searches rootView's children and their descendants, so rootView's own id is never
   * matched.
   */
  @NonNull
  public static MyDeviceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom. If both tvDate and tvStatus were absent, only tvDate would be
      // reported, because the break skips every later lookup.
      id = R.id.bApprove;
      Button bApprove = ViewBindings.findChildViewById(rootView, id);
      if (bApprove == null) {
        break missingId;
      }

      id = R.id.bBlock;
      Button bBlock = ViewBindings.findChildViewById(rootView, id);
      if (bBlock == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.lBrowser;
      ConstraintLayout lBrowser = ViewBindings.findChildViewById(rootView, id);
      if (lBrowser == null) {
        break missingId;
      }

      id = R.id.lDate;
      ConstraintLayout lDate = ViewBindings.findChildViewById(rootView, id);
      if (lDate == null) {
        break missingId;
      }

      id = R.id.lDevice;
      ConstraintLayout lDevice = ViewBindings.findChildViewById(rootView, id);
      if (lDevice == null) {
        break missingId;
      }

      id = R.id.lIpAddress;
      ConstraintLayout lIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (lIpAddress == null) {
        break missingId;
      }

      id = R.id.lLocation;
      ConstraintLayout lLocation = ViewBindings.findChildViewById(rootView, id);
      if (lLocation == null) {
        break missingId;
      }

      id = R.id.lOS;
      ConstraintLayout lOS = ViewBindings.findChildViewById(rootView, id);
      if (lOS == null) {
        break missingId;
      }

      id = R.id.lStatus;
      ConstraintLayout lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvBrowser;
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tvBrowserLabel;
      TextView tvBrowserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowserLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceLabel;
      TextView tvDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvIpAddressLabel;
      TextView tvIpAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationLabel;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvOS;
      TextView tvOS = ViewBindings.findChildViewById(rootView, id);
      if (tvOS == null) {
        break missingId;
      }

      id = R.id.tvOSLabel;
      TextView tvOSLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOSLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The ConstraintLayout cast
      // comes last, so a root of another type throws ClassCastException even though every child
      // was found.
      return new MyDeviceDetailsBinding((ConstraintLayout) rootView, bApprove, bBlock, ivDevice,
          lBrowser, lDate, lDevice, lIpAddress, lLocation, lOS, lStatus, tvActive, tvBrowser,
          tvBrowserLabel, tvDate, tvDateLabel, tvDevice, tvDeviceLabel, tvIpAddress,
          tvIpAddressLabel, tvLocation, tvLocationLabel, tvOS, tvOSLabel, tvStatus, tvStatusLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing tvStatus gives a message
    // ending in ":id/tvStatus" after the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it, and no binding object is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the exact view bind was given, the top of the tree that the public fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
