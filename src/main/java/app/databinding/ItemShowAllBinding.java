/*
 * Wraps the adapter_item_show_all layout, a single Button that is both the root and the bAll
 * field. bind only rejects null and casts, and inflate may attach the view to parent first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import net.solrarel.app.R;

public final class ItemShowAllBinding {
  private final Button rootView;

  public final Button bAll;

  private ItemShowAllBinding(Button rootView, Button bAll) {
    this.rootView = rootView;
    this.bAll = bAll;
  }

  public Button getRoot() {
    return rootView;
  }

  public static ItemShowAllBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so bAll and getRoot return one Button.
    Button bAll = (Button) rootView;

    return new ItemShowAllBinding((Button) rootView, bAll);
  }

  public static ItemShowAllBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
