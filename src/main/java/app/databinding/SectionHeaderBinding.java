/*
 * Wraps adapter_item_section_header, whose whole layout is a single SectionHeader view, so
 * rootView and lSectionHeader are the same object. bind does no child lookup: it rejects a null
 * root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solrarel.app.R;
import net.solrarel.app.widgets.layout.SectionHeader;

public final class SectionHeaderBinding {
  private final SectionHeader rootView;

  public final SectionHeader lSectionHeader;

  private SectionHeaderBinding(SectionHeader rootView, SectionHeader lSectionHeader) {
    this.rootView = rootView;
    this.lSectionHeader = lSectionHeader;
  }

  public SectionHeader getRoot() {
    return rootView;
  }

  public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SectionHeader lSectionHeader = (SectionHeader) rootView;

    return new SectionHeaderBinding((SectionHeader) rootView, lSectionHeader);
  }
}
