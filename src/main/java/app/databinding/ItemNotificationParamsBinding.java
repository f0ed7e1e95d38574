/*
 * Wraps the adapter_item_notification_params layout, whose root is itself a SettingsItem, so there
 * are no child lookups. bind checks for null, casts the root and stores it in both rootView and
 * lSettingsItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solrarel.app.R;
import net.solrarel.app.widgets.SettingsItem;

public final class ItemNotificationParamsBinding {
  private final SettingsItem rootView;

  public final SettingsItem lSettingsItem;

  private ItemNotificationParamsBinding(SettingsItem rootView, SettingsItem lSettingsItem) {
    this.rootView = rootView;
    this.lSettingsItem = lSettingsItem;
  }

  public SettingsItem getRoot() {
    return rootView;
  }

  public static ItemNotificationParamsBinding bind(View rootView) {
    // Explicit null check, since no child lookup would fail first; a root that is not a
    // SettingsItem fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SettingsItem lSettingsItem = (SettingsItem) rootView;

    return new ItemNotificationParamsBinding((SettingsItem) rootView, lSettingsItem);
  }

  public static ItemNotificationParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_notification_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
