/*
 * Wraps the notification toggle item layout, whose root is a SettingsItem, without any child
 * lookups. bind casts the root and stores it as both rootView and lSettingsItem, so the two fields
 * always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import net.solrarel.app.widgets.SettingsItem;

public final class NotificationToggleItemBinding {
  @NonNull
  private final SettingsItem rootView;

  @NonNull
  public final SettingsItem lSettingsItem;

  private NotificationToggleItemBinding(@NonNull SettingsItem rootView,
      @NonNull SettingsItem lSettingsItem) {
    this.rootView = rootView;
    this.lSettingsItem = lSettingsItem;
  }

  @NonNull
  public SettingsItem getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_notification_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToggleItemBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no child lookup runs that could fail first. A root
    // of any type other than SettingsItem throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SettingsItem lSettingsItem = (SettingsItem) rootView;

    return new NotificationToggleItemBinding((SettingsItem) rootView, lSettingsItem);
  }
}
