package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import net.solrarel.commondomain.model.BankAccountFormFieldItem
import net.solrarel.commondomain.model.BankAccountFormGenericValidationError

/*
 * The add-bank-account view model builds its form items and errors under its own argument names.
 */

/**
 * A form field: disclaimer is the note shown under the field (the item's info), hintRes the
 * server's info message (the item's message) and formFieldAccessibilityId its access id.
 */
internal fun BankAccountFormFieldItem(
    id: String,
    label: String,
    value: String? = null,
    disclaimer: String? = null,
    hintRes: String? = null,
    required: Boolean,
    readOnly: Boolean,
    formFieldAccessibilityId: String,
): BankAccountFormFieldItem = BankAccountFormFieldItem(
    id = id,
    label = label,
    value = value,
    info = disclaimer,
    message = hintRes,
    readOnly = readOnly,
    required = required,
    accessId = formFieldAccessibilityId,
)

/** An error not tied to one shown field; errorMessage is shown in a snackbar. */
internal fun BankAccountFormGenericValidationError(errorMessage: String): BankAccountFormGenericValidationError =
    BankAccountFormGenericValidationError(message = errorMessage)
