/*
 * Snapshot of the contact-support form: category and subcategory dropdown lists with their
 * selected positions, attachments, description text and flags.
 */
package net.solrarel.app.settings.support

import net.solrarel.app.widgets.dropdown.DropdownItem

data class ContactSupportState(
    val selectedCategory: SupportCategoryItem?,
    val categories: List<DropdownItem>,
    val subcategories: List<DropdownItem>?,
    val categoryPosition: Int,
    val subcategoryPosition: Int,
    val attachments: MutableList<AttachmentItem>,
    val description: String,
    val hasDescription: Boolean,
    val refreshCategories: Boolean,
    val hasSelectedSubject: Boolean,
    val canSubmitForm: Boolean,
)
