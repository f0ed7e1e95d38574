package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import android.content.Context
import androidx.annotation.DrawableRes
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.input.InputField
import net.solrarel.commondomain.model.BankAccountFormFieldItem
import net.solrarel.commondomain.model.BankAccountFormSectionItem
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption

/*
 * The add-bank-account screen's names for the calls it makes.
 */

/** The mobile services platform of the device (Google, Huawei or none). */
internal operator fun MobileServicesUseCase.invoke(params: Unit): PushProviderOption = detectMobileServices(params)

/** The form sections to draw when the state asks for a refresh. */
internal val AddBankAccountState.refreshableForm: Map<BankAccountFormSectionItem, List<BankAccountFormFieldItem>>
    get() = form

/** Text size in pixels, as read from a dimension resource. */
internal fun InputField.setInputTextSize(sizeInPixel: Int) = setInputTextSize(sizeInPixel.toFloat())

internal fun FullScreenDialogFragment.setActionListener(listener: FullScreenDialogFragment.ActionListener?) =
    setListener(listener)

/** The form error dialog: a title, the message and an icon. */
internal fun FullScreenDialogFragment.Companion.create(
    context: Context,
    title: String,
    message: String?,
    @DrawableRes icon: Int,
): FullScreenDialogFragment = create(context = context, title = title, message = message, iconRes = icon)
