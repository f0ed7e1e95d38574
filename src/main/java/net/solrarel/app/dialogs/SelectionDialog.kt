/*
 * Shows a titled list of PickerItem values in an AlertDialog with a Cancel button and an optional
 * action button. create stores the title, items and optional action-title id in the arguments, and
 * onCreateDialog reads them back, fills a RecyclerView through PickerListAdapter and builds the
 * dialog. Picking an item calls the select listener once and closes the dialog, while the action
 * button calls the action listener. Cancel clears both listeners before dismissing. Listeners are
 * set only through setters and are not kept in the arguments.
 */
package net.solrarel.app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.PickerDialogBinding
import net.solrarel.app.R
import net.solrarel.app.adapters.PickerListAdapter
import net.solrarel.app.helpers.LinearLayoutManagerFactory

class SelectionDialog : DialogFragment(), PickerListAdapter.ItemClickListener {

    private lateinit var binding: PickerDialogBinding
    private var actionListener: (() -> Unit)? = null
    private var selectListener: ((PickerItem) -> Unit)? = null

    companion object {
        const val DIALOG_TAG = "dialog_tag"
        const val DIALOG_TITLE_TAG = "dialog_title_tag"
        const val DIALOG_ITEMS_TAG = "dialog_items_tag"
        const val DIALOG_ACTION_BUTTON_TITLE = "dialog_action_button_title"
        private const val DIALOG_ACTION_BUTTON_COLOR = "dialog_action_button_color"
        /**
         * items is copied into an ArrayList because the Bundle stores parcelable lists as
         * ArrayList. The title and items are always written; the action-button values are written
         * only when non-null.
         */
        fun create(
            @StringRes titleRes: Int,
            items: List<PickerItem>,
            @StringRes actionButtonTitleRes: Int? = null,
            @ColorRes actionButtonColorRes: Int? = null
        ): SelectionDialog {

            return SelectionDialog().apply {
                arguments = Bundle().apply {
                    putInt(DIALOG_TITLE_TAG, titleRes)
                    putParcelableArrayList(DIALOG_ITEMS_TAG, ArrayList(items))
                    actionButtonTitleRes?.also {
                        putInt(DIALOG_ACTION_BUTTON_TITLE, it)
                    }
                    actionButtonColorRes?.also {
                        putInt(DIALOG_ACTION_BUTTON_COLOR, it)
                    }
                }
            }
        }
    }

    /**
     * An AlertDialog closes itself after one of its builder buttons is pressed, so no dismiss call
     * is needed here.
     */
    private fun onActionButtonClick(di: DialogInterface, which: Int) {
        actionListener?.invoke()
    }

    /**
     * Both listeners are cleared before dismissing, so nothing fires from this instance after
     * Cancel.
     */
    private fun onCancelButtonClick(di: DialogInterface, which: Int) {
        actionListener = null
        selectListener = null
        dismiss()
    }

    /**
     * This runs once the dialog is showing, when the AlertDialog buttons exist. getButton returns
     * the positive button even when it has no title.
     */
    private fun onDialogShow(di: DialogInterface) {
        (getDialog() as? AlertDialog)?.apply {
            getButton(DialogInterface.BUTTON_NEGATIVE).contentDescription = "popup_cancel_button"
            getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    /**
     * selectListener is cleared after its first call, so a second tap before the dismissal
     * completes does not deliver another item.
     */
    override fun onItemClick(position: Int, item: PickerItem) {
        selectListener?.invoke(item)
        selectListener = null
        dismiss()
    }

    fun setSelectListener(listener: ((PickerItem) -> Unit)?) {
        selectListener = listener
    }

    fun setActionListener(listener: (() -> Unit)?) {
        actionListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, DIALOG_TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = getArguments()
        // Both the arguments and the items list are forced non-null, so showing a dialog that was
        // not built by create throws.
        val titleRes = arguments?.getInt(DIALOG_TITLE_TAG)!!
        val items: List<PickerItem> =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelableArrayList(DIALOG_ITEMS_TAG, PickerItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelableArrayList<PickerItem>(DIALOG_ITEMS_TAG)
            })!!

        // getInt returns 0 when no action title was passed; the actionTitle check below turns 0
        // into null.
        val actionButtonTitleRes = arguments.getInt(DIALOG_ACTION_BUTTON_TITLE)

        // This local binding shadows the field and is the one placed in the AlertDialog.
        val binding = PickerDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val adapter = PickerListAdapter(this)
        binding.rvData.setAdapter(adapter)
        binding.rvData.setLayoutManager(LinearLayoutManagerFactory.createLayoutManager(requireContext()))
        binding.rvData.setNestedScrollingEnabled(false)
        // With no item animator, list updates are drawn without change animations.
        binding.rvData.setItemAnimator(null)
        binding.tvTitle.text = getString(titleRes)
        binding.tvTitle.contentDescription = "popup_title_label"
        adapter.submitList(items)

        // With a null title the builder adds no positive button. For example, create(titleRes,
        // items) leaves the key absent, getInt gives 0, actionTitle becomes null, and only Cancel
        // is shown.
        val actionTitle =
            if (actionButtonTitleRes != 0) getString(actionButtonTitleRes)
            else null
        val dialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setPositiveButton(actionTitle) { di, which -> onActionButtonClick(di, which) }
            .setNegativeButton(R.string.cancel) { di, which -> onCancelButtonClick(di, which) }
            .setView(binding.root)
            .create()
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This fills the binding field, which is separate from the local binding that
        // onCreateDialog populates with the title and items.
        binding = PickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
}
