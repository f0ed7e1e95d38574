/*
 * Inflates or wraps the contact-support form and keeps typed references to its category and
 * subcategory dropdowns, description input, attachment list, delimiter and two buttons. inflate
 * builds the tree from R.layout.fragment_settings_contact_support and passes the root to bind.
 * bind looks up seven children by id in a fixed order and, if all are present, builds the binding
 * around the NestedScrollView root. The first missing child stops the process with an exception
 * naming its resource. Three children are app widget types, so the layout must use matching
 * classes for those ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;
import net.solrarel.app.widgets.dropdown.DropdownField;
import net.solrarel.app.widgets.input.InputField;

/**
 * Provides binding access to the views declared in {@code res/layout/fragment_settings_contact_support.xml}.
 */
public final class SettingsContactSupportBinding  {

    private final NestedScrollView rootView;

    public final Button bAttach;
    public final Button bSubmit;
    /**
     * lCategory and lSubcategory share the DropdownField type, so only their ids keep them apart
     * and the type check cannot tell them apart.
     */
    public final DropdownField lCategory;
    public final InputField lDescription;
    public final DropdownField lSubcategory;
    public final RecyclerView rvAttachments;
    /**
     * Plain View, so whatever view carries this id satisfies the lookup.
     */
    public final View subcategoryDelimiter;

    /**
     * Private, so instances exist only after bind has found all seven children.
     */
    private SettingsContactSupportBinding(
            NestedScrollView rootView,
            Button bAttach,
            Button bSubmit,
            DropdownField lCategory,
            InputField lDescription,
            DropdownField lSubcategory,
            RecyclerView rvAttachments,
            View subcategoryDelimiter) {
        this.rootView = rootView;
        this.bAttach = bAttach;
        this.bSubmit = bSubmit;
        this.lCategory = lCategory;
        this.lDescription = lDescription;
        this.lSubcategory = lSubcategory;
        this.rvAttachments = rvAttachments;
        this.subcategoryDelimiter = subcategoryDelimiter;
    }

    /**
     * The parent supplies layout params during inflation but is joined only by addView, and only
     * when attachToParent is true, in which case viewGroup must be non-null.
     */
    public static SettingsContactSupportBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_contact_support, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step records its id before searching, so a break leaves id naming the view that was not
     * found. A view with a matching id but an unrelated class fails with ClassCastException at the
     * typed assignment instead.
     */
    public static SettingsContactSupportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bAttach;
            Button bAttach = ViewBindings.findChildViewById(rootView, id);
            if (bAttach == null) {
                break missingId;
            }

            id = R.id.bSubmit;
            Button bSubmit = ViewBindings.findChildViewById(rootView, id);
            if (bSubmit == null) {
                break missingId;
            }

            id = R.id.lCategory;
            DropdownField lCategory = ViewBindings.findChildViewById(rootView, id);
            if (lCategory == null) {
                break missingId;
            }

            id = R.id.lDescription;
            InputField lDescription = ViewBindings.findChildViewById(rootView, id);
            if (lDescription == null) {
                break missingId;
            }

            id = R.id.lSubcategory;
            DropdownField lSubcategory = ViewBindings.findChildViewById(rootView, id);
            if (lSubcategory == null) {
                break missingId;
            }

            id = R.id.rvAttachments;
            RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rvAttachments == null) {
                break missingId;
            }

            id = R.id.subcategoryDelimiter;
            View subcategoryDelimiter = ViewBindings.findChildViewById(rootView, id);
            if (subcategoryDelimiter == null) {
                break missingId;
            }

            // All seven lookups have succeeded. The NestedScrollView cast of the root happens only
            // now.
            return new SettingsContactSupportBinding((NestedScrollView) rootView,
                    bAttach,
                    bSubmit,
                    lCategory,
                    lDescription,
                    lSubcategory,
                    rvAttachments,
                    subcategoryDelimiter);
        }
        // Reports the first missing child by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


  /**
   * Returns the NestedScrollView root given to bind.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }
}
