/*
 * Builds the row list for the beneficiary screen from the set of picked options, and updates that
 * set when the user picks another option. buildSelectedItems always starts with the destination
 * selector and adds the entity and custodian selectors as choices unlock them. Only on an editable
 * screen with a custodian chosen does it append detail fields from BeneficiaryField.
 * withSelectedOption returns a new set rather than changing the old one, so callers feed its
 * result back into buildSelectedItems to redraw.
 */
package beneficiary

import app.files.ScreenContext
import net.solrarel.app.R
import net.solrarel.commondomain.model.TravelRuleData

/**
 * Example: {OTHER, PERSON, EXCHANGE} with isReadOnly false gives the destination selector, the
 * entity selector and the custodian selector, then the person fields with the exchange name field
 * last.
 */
fun buildSelectedItems(
    selectedSet: Set<BeneficiarySelectorOptionItem.OptionType>,
    travelRuleData: TravelRuleData,
    resourceProvider: ScreenContext,
    values: Map<String, String>,
    isReadOnly: Boolean
): List<BeneficiaryBase> = mutableListOf<BeneficiaryBase>().apply {
    add(
        BeneficiarySelectorItem.createItem(
            BeneficiarySelectorItem.SelectorType.DESTINATION,
            resourceProvider,
            selectedSet
        )
    )
    // Choosing MYSELF skips the entity question and goes straight to the custodian selector.
    if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)) {
        add(
            BeneficiarySelectorItem.createItem(
                BeneficiarySelectorItem.SelectorType.CUSTODIAN,
                resourceProvider,
                selectedSet
            )
        )
    }
    if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.OTHER)) {
        add(
            BeneficiarySelectorItem.createItem(
                BeneficiarySelectorItem.SelectorType.ENTITY,
                resourceProvider,
                selectedSet
            )
        )
    }
    // On the OTHER path, the custodian selector appears only once a person or a company is chosen.
    if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.PERSON)
        || selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.COMPANY)
    ) {
        add(
            BeneficiarySelectorItem.createItem(
                BeneficiarySelectorItem.SelectorType.CUSTODIAN,
                resourceProvider,
                selectedSet
            )
        )
    }
    // Read-only screens show the selectors only and never the detail fields.
    if (!isReadOnly
        && (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.WALLET)
            || selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE))
    ) {
        // PERSON is checked before COMPANY, so the person fields win if both were present.
        if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.PERSON)) {
            // showState is fixed to false in both builder calls, so this path never emits a state
            // field.
            val fields = BeneficiaryField.buildPersonFields(
                travelRuleData.requiredPersonInfo,
                resourceProvider,
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE),
                values,
                showState = false
            )
            addAll(fields)
        } else if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.COMPANY)) {
            val fields = BeneficiaryField.buildCompanyFields(
                travelRuleData.requiredCompanyInfo,
                resourceProvider,
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE),
                values,
                showState = false
            )
            addAll(fields)
        } else if (selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)
            && selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE)
        ) {
            // With MYSELF and EXCHANGE, the only field is the exchange name; MYSELF with WALLET
            // falls through every branch and adds no field.
            add(
                BeneficiaryTypedItem(
                    "exchangeName",
                    BeneficiaryTypedItem.Type.EXCHANGE,
                    resourceProvider.getString(R.string.beneficiary_information_exchange),
                    values["exchangeName"] ?: ""
                )
            )
        }
    }
}

/**
 * True only for OTHER together with WALLET on an editable screen.
 */
fun isOtherWallet(set: Set<BeneficiarySelectorOptionItem.OptionType>, isReadOnly: Boolean) =
    set.contains(BeneficiarySelectorOptionItem.OptionType.OTHER)
        && set.contains(BeneficiarySelectorOptionItem.OptionType.WALLET)
        && !isReadOnly

fun isMyselfWallet(set: Set<BeneficiarySelectorOptionItem.OptionType>, isReadOnly: Boolean) =
    set.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)
        && set.contains(BeneficiarySelectorOptionItem.OptionType.WALLET)
        && !isReadOnly

// Choosing a destination resets the whole selection; other options replace only their sibling in the same group.
fun withSelectedOption(
    set: Set<BeneficiarySelectorOptionItem.OptionType>,
    selectedOption: BeneficiarySelectorOptionItem.OptionType
): Set<BeneficiarySelectorOptionItem.OptionType> {
    // Works on a copy, so the caller's set is left as it was.
    return set.toMutableSet().apply {
        when (selectedOption) {
            // Example: {MYSELF, WALLET} plus OTHER clears the set to {} and then holds just
            // {OTHER}.
            BeneficiarySelectorOptionItem.OptionType.MYSELF,
            BeneficiarySelectorOptionItem.OptionType.OTHER -> clear()
            BeneficiarySelectorOptionItem.OptionType.PERSON,
            BeneficiarySelectorOptionItem.OptionType.COMPANY -> {
                remove(BeneficiarySelectorOptionItem.OptionType.PERSON)
                remove(BeneficiarySelectorOptionItem.OptionType.COMPANY)
            }
            // Example: {OTHER, PERSON, WALLET} plus EXCHANGE drops WALLET and gives {OTHER,
            // PERSON, EXCHANGE}.
            BeneficiarySelectorOptionItem.OptionType.WALLET,
            BeneficiarySelectorOptionItem.OptionType.EXCHANGE -> {
                remove(BeneficiarySelectorOptionItem.OptionType.WALLET)
                remove(BeneficiarySelectorOptionItem.OptionType.EXCHANGE)
            }
        }
        // Adding after the removal means that picking an option already in the set leaves it set.
        add(selectedOption)
    }
}

/**
 * MYSELF with WALLET while the address is not whitelisted (isAddressWhitelisted false).
 */
@JvmName("isMyselfWalletOf")
fun Set<BeneficiarySelectorOptionItem.OptionType>.isMyselfWallet(isAddressWhitelisted: Boolean) =
    isMyselfWallet(this, isAddressWhitelisted)

/**
 * OTHER with WALLET while third-party non-custodial wallets are not allowed.
 */
@JvmName("isOtherWalletOf")
fun Set<BeneficiarySelectorOptionItem.OptionType>.isOtherWallet(thirdPartyNonCustodialAllowed: Boolean) =
    isOtherWallet(this, thirdPartyNonCustodialAllowed)

/**
 * The JvmName annotations keep these extensions from clashing on the JVM with the top-level
 * functions above, which compile to the same parameter list.
 */
@JvmName("withSelectedOptionOf")
fun Set<BeneficiarySelectorOptionItem.OptionType>.withSelectedOption(
    selectedOption: BeneficiarySelectorOptionItem.OptionType
) = withSelectedOption(this, selectedOption)
