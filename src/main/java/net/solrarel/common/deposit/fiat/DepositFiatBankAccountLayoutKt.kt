/*
 * Renders the fiat bank-transfer deposit screen. It is a scaffold with a back top bar, information
 * banners, a country picker, an optional QR code, a column of copyable bank details, a Done button
 * and a response dialog drawn over it. Every value and callback arrives as a parameter, and the
 * only state written here is the shared copied-message MutableState. Copy actions set that state
 * to true, and the snackbar's dismissal sets it back to false. The second overload only renames
 * its parameters and forwards to the first, and isLoading is passed down to each element so each
 * one can show its loading shimmer in place.
 */
package net.solrarel.common.deposit.fiat

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.deposit.PaymentDialogContract
import app.labels.FiatDepositLabels
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.deposit.fiat.components.DepositQrCodeField
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.loadingShimmer
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.banner.BannerSmall
import net.solrarel.common.ui.components.banner.BannerStyle
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.common.HorizontalDivider
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.AppTextDescription
import net.solrarel.common.ui.components.textfield.StaticTextField
import net.solrarel.common.ui.components.textfield.StaticTextFieldCopy
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerText
import net.solrarel.common.ui.theme.bankInfoNote as noteText
import net.solrarel.commondomain.model.BankAccountInfoItem

/**
 * Builds the screen top to bottom in a fixed order: banners, country field, divider, QR code,
 * reference with its note, preferred company items, recipient details, recipient's bank, then the
 * optional amount. A null estimatedAmount drops the last field, and a non-null responseDialog
 * shows the dialog. For example, three company items of which two are preferred give two extra
 * copy fields between the reference note and the recipient details.
 */
@Composable
fun DepositFiatBankAccountLayout(
    showCopiedMessage: MutableState<Boolean>,
    context: Context,
    resources: Resources,
    isLoading: Boolean = false,
    showConvertDisclaimer: Boolean,
    showTierLevelOneInfo: Boolean,
    toolbarTitle: String,
    currency: String,
    tierLevelOneDescription: String,
    convertDisclaimerText: String,
    uniqueReferenceValue: String,
    selectedCountry: String,
    countryText: String,
    showQrCode: Boolean,
    qrCodeData: String?,
    estimatedAmount: String? = null,
    recipientInformation: String,
    recipientsBank: String,
    companyInfoItems: List<BankAccountInfoItem>,
    responseDialog: PaymentDialogContract? = null,
    onSelectCountryClick: () -> Unit,
    onVerifyIdClick: () -> Unit,
    downloadQrCode: (Context) -> Unit,
    onFieldCopyClick: (value: String) -> Unit,
    onDialogActionClick: () -> Unit,
    onDialogCloseClick: () -> Unit,
    onNavigationClick: () -> Unit,
    onClose: () -> Unit,
) {
    // Zero window insets mean this scaffold adds no system-bar padding of its own. The snackbar is
    // driven by reading showCopiedMessage.value, and resetting it to false on dismissal lets a
    // later copy flip it back to true.
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                titleText = toolbarTitle,
                navigationIcon = DrawableResourceIds.ic_back,
                onNavigationClick = { onNavigationClick() },
            )
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        showSnackBar = showCopiedMessage.value,
        snackBarMessage = R.string.copied_message.toStringResource(),
        onSnackBarDismissed = { showCopiedMessage.value = false },
        content = @Composable {
            // The detail column goes in the content slot and the Done button in bottomContent,
            // both sharing the standard horizontal and vertical content spacing.
            AppContentWithBottomLayout(
                modifier = Modifier.padding(
                    horizontal = Dimens.Spacing.contentHorizontal,
                    vertical = Dimens.Spacing.contentVertical
                ),
                content = {
                    Column {
                        // The general bank-info banner has no isVisible argument and no condition,
                        // so it is composed on every pass. Its text colour is taken from the same
                        // information style's descriptionColor so the text matches the banner.
                        BannerSmall(
                            bannerType = BannerStyle.INSTANCE.information(currentComposer, 0),
                            isLoading = isLoading,
                            content = {
                                AppTextDescription(
                                    text = R.string.deposit_bank_info_message.toStringResource(),
                                    style = AppTheme.typography.bannerText.copy(color = BannerStyle.INSTANCE.information(currentComposer, 0).descriptionColor),
                                )
                            },
                        )
                        // The convert disclaimer is added to or removed from composition by this
                        // if. The tier banner below is composed every time and hidden through
                        // isVisible instead.
                        if (showConvertDisclaimer) {
                            BannerSmall(
                                modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                                bannerType = BannerStyle.INSTANCE.information(currentComposer, 0),
                                isLoading = isLoading,
                                content = {
                                    AppTextDescription(
                                        modifier = Modifier.accessId("funds_convert_label"),
                                        text = convertDisclaimerText,
                                        style = AppTheme.typography.bannerText.copy(
                                            color = BannerStyle.INSTANCE.information(currentComposer, 0).descriptionColor
                                        ),
                                    )
                                },
                            )
                        }
                        // The tier banner stacks the caller's description above an action line.
                        // Its top padding is applied through the banner's modifier, whether or not
                        // isVisible shows it.
                        BannerSmall(
                            modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                            isVisible = showTierLevelOneInfo,
                            bannerType = BannerStyle.INSTANCE.information(currentComposer, 0),
                            isLoading = isLoading,
                            content = {
                                Column {
                                    AppTextDescription(
                                        text = tierLevelOneDescription,
                                        style = AppTheme.typography.bannerText.copy(
                                            color = BannerStyle.INSTANCE.information(currentComposer, 0).descriptionColor
                                        ),
                                    )
                                    // The underlined action line is the banner's only clickable
                                    // element, and a tap on it calls onVerifyIdClick.
                                    AppText(
                                        text = R.string.deposit_bank_info_tier_action.toStringResource(),
                                        modifier = Modifier.clickable { onVerifyIdClick() },
                                        style = AppTheme.typography.bannerText.copy(
                                            color = BannerStyle.INSTANCE.information(currentComposer, 0).descriptionColor,
                                            textDecoration = TextDecoration.Underline,
                                        ),
                                    )
                                }
                            },
                        )
                        // A Spacer, not padding on the next field, puts the gap after the banners,
                        // so the country field keeps its own modifier for the click handling in
                        // StaticTextFieldClickable.
                        Spacer(modifier = Modifier.height(Dimens.Spacing.itemTop))
                        // Shows selectedCountry under the countryText title. Tapping it calls
                        // onSelectCountryClick, which lets the caller change the country and feed
                        // back a new selectedCountry.
                        StaticTextFieldClickable(
                            isLoading = isLoading,
                            title = countryText,
                            value = selectedCountry,
                            valueAccessId = "country_input",
                            onClick = { onSelectCountryClick() },
                        )
                        // The divider separates the country choice from the deposit details that
                        // follow it.
                        HorizontalDivider(modifier = Modifier.padding(top = Dimens.Spacing.itemTop))
                        // The download lambda captures this function's context parameter, so the
                        // caller's downloadQrCode receives it. qrCodeData may be null and is
                        // passed through unchanged along with showQrCode.
                        DepositQrCodeField(
                            isVisible = showQrCode,
                            isLoading = isLoading,
                            qrCodeData = qrCodeData,
                            downloadQrCode = { downloadQrCode(context) },
                        )
                        // Copy callbacks report the copied field's title and show the copied snackbar.
                        StaticTextFieldCopy(
                            modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                            title = R.string.deposit_bank_info_reference.toStringResource(),
                            value = uniqueReferenceValue,
                            valueAccessId = "reference_number_label",
                            isLoading = isLoading,
                            onCopyClick = {
                                onFieldCopyClick(resources.getString(R.string.deposit_bank_info_reference))
                                showCopiedMessage.value = true
                            },
                        )
                        // AppTextDescription takes no isLoading here, so the loadingShimmer
                        // modifier supplies the loading look. The note uses the secondary neutral
                        // text colour to read as subordinate to the reference field above it.
                        AppTextDescription(
                            modifier = Modifier
                                .padding(top = Dimens.Spacing.noteTop)
                                .loadingShimmer(isLoading)
                                .accessId("reference_note_label"),
                            text = R.string.deposit_bank_info_reference_note.toStringResource(),
                            style = AppTheme.typography.noteText.copy(
                                color = AppTheme.colors.text.neutral.secondary.color
                            ),
                        )
                        // Only items with isPreferred set are shown, in list order. For example,
                        // [A preferred, B not, C preferred] gives A then C, and an empty list adds
                        // nothing. Each item's title is both the displayed label and the value
                        // passed to onFieldCopyClick, and a null dataAccessId becomes "".
                        companyInfoItems.filter { it.isPreferred }.forEach { item ->
                            StaticTextFieldCopy(
                                modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                                title = item.title,
                                value = item.data,
                                valueAccessId = item.dataAccessId ?: "",
                                isLoading = isLoading,
                                onCopyClick = {
                                    onFieldCopyClick(item.title)
                                    showCopiedMessage.value = true
                                },
                            )
                        }
                        // The copy lambda runs on click and resolves the title through the
                        // resources parameter, using the same string id the field displays. The
                        // value passed to onFieldCopyClick therefore matches the visible label.
                        StaticTextFieldCopy(
                            modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                            title = R.string.deposit_bank_info_recipient_details_title.toStringResource(),
                            value = recipientInformation,
                            valueAccessId = "recipient_information_value_label",
                            isLoading = isLoading,
                            onCopyClick = {
                                onFieldCopyClick(resources.getString(R.string.deposit_bank_info_recipient_details_title))
                                showCopiedMessage.value = true
                            },
                        )
                        // The recipient's bank field is the last field that is always present. It
                        // follows the same copy-then-show-snackbar pattern as the fields above it.
                        StaticTextFieldCopy(
                            modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                            title = R.string.deposit_bank_info_recipients_bank_title.toStringResource(),
                            value = recipientsBank,
                            valueAccessId = "recipients_bank_value_label",
                            isLoading = isLoading,
                            onCopyClick = {
                                onFieldCopyClick(resources.getString(R.string.deposit_bank_info_recipients_bank_title))
                                showCopiedMessage.value = true
                            },
                        )
                        // The amount field appears only when estimatedAmount is non-null, and an
                        // empty string still produces a field. For example, "100.00" adds a
                        // copyable amount row, while null ends the list at the recipient's bank.
                        estimatedAmount?.let { amount ->
                            StaticTextFieldCopy(
                                modifier = Modifier.padding(top = Dimens.Spacing.itemTop),
                                title = R.string.deposit_bank_info_amount.toStringResource(),
                                value = amount,
                                valueAccessId = "deposit_amount_label",
                                isLoading = isLoading,
                                onCopyClick = {
                                    onFieldCopyClick(resources.getString(R.string.deposit_bank_info_amount))
                                    showCopiedMessage.value = true
                                },
                            )
                        }
                    }
                },
                bottomContent = {
                    AppButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .loadingShimmer(isLoading)
                            .accessId("done_button"),
                        text = stringResource(R.string.done),
                        style = FilledButtonStyles.primary(),
                        onClick = { onClose() },
                    )
                }
            )

            // The dialog is composed after the layout inside the scaffold content, so it is drawn
            // over it, and it shows exactly while responseDialog is non-null. Back press is turned
            // off, so it closes only through its action or close callbacks, after which the caller
            // has to pass null to hide it.
            GenericResponseDialog(
                show = responseDialog != null,
                genericResponseData = responseDialog,
                dismissOnBackPress = false,
                onActionClick = { onDialogActionClick() },
                onCloseClick = { onDialogCloseClick() },
            )
        }
    )
}

/**
 * The same layout, for callers that name the arguments after the screen's state and view model:
 * permissionState is the copied-message flag, clearEvent opens the tier (verify ID) flow,
 * onBackClicked is the top bar's back and onDismissScreen the Done button.
 * (qrCodeSubtitleText, the estimated amount, is a CharSequence only to keep the two signatures apart.)
 */
@Composable
fun DepositFiatBankAccountLayout(
    permissionState: MutableState<Boolean>,
    context: Context,
    resources: Resources,
    isLoading: Boolean = false,
    showConvertDisclaimer: Boolean,
    showTierLevelOneInfo: Boolean,
    toolbarTitle: String,
    depositCurrency: String,
    tierLevelOneDescription: String,
    convertDisclaimerText: String,
    uniqueReferenceValue: String,
    selectedCountry: String,
    countryText: String,
    showQrCode: Boolean,
    qrCodeData: String?,
    qrCodeSubtitleText: CharSequence?,
    recipientInformationText: String,
    recipientsBankText: String,
    companyInfoItems: List<BankAccountInfoItem>,
    widgetState: PaymentDialogContract?,
    onCountryClick: () -> Unit,
    clearEvent: () -> Unit,
    downloadQrCode: (Context) -> Unit,
    onCopyValue: (value: String) -> Unit,
    onActionClicked: () -> Unit,
    onDismissDialog: () -> Unit,
    onDismissScreen: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Every argument is forwarded by name, and the only conversion is
    // qrCodeSubtitleText?.toString(). A null stays null, which hides the amount field, and a
    // CharSequence such as "250" arrives as the String "250".
    DepositFiatBankAccountLayout(
        showCopiedMessage = permissionState,
        context = context,
        resources = resources,
        isLoading = isLoading,
        showConvertDisclaimer = showConvertDisclaimer,
        showTierLevelOneInfo = showTierLevelOneInfo,
        toolbarTitle = toolbarTitle,
        currency = depositCurrency,
        tierLevelOneDescription = tierLevelOneDescription,
        convertDisclaimerText = convertDisclaimerText,
        uniqueReferenceValue = uniqueReferenceValue,
        selectedCountry = selectedCountry,
        countryText = countryText,
        showQrCode = showQrCode,
        qrCodeData = qrCodeData,
        estimatedAmount = qrCodeSubtitleText?.toString(),
        recipientInformation = recipientInformationText,
        recipientsBank = recipientsBankText,
        companyInfoItems = companyInfoItems,
        responseDialog = widgetState,
        onSelectCountryClick = onCountryClick,
        onVerifyIdClick = clearEvent,
        downloadQrCode = downloadQrCode,
        onFieldCopyClick = onCopyValue,
        onDialogActionClick = onActionClicked,
        onDialogCloseClick = onDismissDialog,
        onNavigationClick = onBackClicked,
        onClose = onDismissScreen,
    )
}

/**
 * A field showing the chosen value under its title, with a chevron; a tap on it (not while
 * loading) calls onClick, which opens the list to choose from.
 */
@Composable
private fun StaticTextFieldClickable(
    isLoading: Boolean,
    title: String,
    value: String,
    valueAccessId: String = "",
    onClick: () -> Unit,
) {
    // The clickable modifier covers the whole field and is disabled while isLoading is true. The
    // chevron's onActionClick is wired to the same onClick.
    StaticTextField(
        modifier = Modifier.clickable(enabled = !isLoading, onClick = onClick),
        title = title,
        value = value,
        valueAccessId = valueAccessId,
        isLoading = isLoading,
        actionIcon = DrawableResourceIds.ic_chevron_down,
        onActionClick = onClick,
    )
}
