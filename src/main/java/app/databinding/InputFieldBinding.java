/*
 * Holds the five views of an input field layout: the edit text, its container, an icon, a title
 * and an error text. inflate creates the layout and hands its root to bind. bind looks up each ID
 * in a fixed order and either returns a binding with every view or throws naming the first absent
 * one. The root is kept as a plain View, so no cast constrains its type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Binds layout_input_field, the content of the InputField widget.
 */
public final class InputFieldBinding {
    private final View rootView;

    public final EditText etValue;

    /**
     * Typed as plain View, so any view class under this ID is accepted.
     */
    public final View etValueContainer;

    public final ImageView ivIcon;

    public final TextView tvTitle;

    public final TextView tvError;

    private InputFieldBinding(View rootView, EditText etValue, View etValueContainer, ImageView ivIcon, TextView tvTitle, TextView tvError) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.etValueContainer = etValueContainer;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvError = tvError;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is passed so the root gets its layout params, but attachment is done separately
     * with addView; a null parent with attachToParent true fails at that call.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFieldBinding bind(View rootView) {
        // Updated before each lookup so the exception can name the missing view.
        int id;
        missingId: {
            id = R.id.etValue;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.etValueContainer;
            View etValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (etValueContainer == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            return new InputFieldBinding(rootView, etValue, etValueContainer, ivIcon, tvTitle, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
