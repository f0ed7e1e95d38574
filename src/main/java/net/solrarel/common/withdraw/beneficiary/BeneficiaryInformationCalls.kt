package net.solrarel.common.withdraw.beneficiary

import beneficiary.BeneficiaryVaspItem
import net.solrarel.data.model.remote.travelrule.TravelRuleVasp
import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryInfoData
import net.solrarel.data.model.remote.withdrawal.request.CorpoInfo
import net.solrarel.data.model.remote.withdrawal.request.RetailInfo

/*
 * The beneficiary form builds the request parts under its own names; these map them onto the
 * request models' fields.
 */

/** A listed exchange in the picker; isSelected marks the one already chosen. */
internal fun BeneficiaryVaspItem.Companion.create(travelRuleVasp: TravelRuleVasp, isSelected: Boolean) =
    create(travelRuleVasp, isItemSelected = isSelected)

/** A company beneficiary: company is its name, country the country's value. */
internal fun CorpoInfo(company: String?, address: String?, country: String?): CorpoInfo =
    CorpoInfo(companyName = company, address = address, country = country)

/** A person beneficiary: birthDate is yyyy-MM-dd, address the street and house number. */
internal fun RetailInfo(
    city: String?,
    country: String?,
    birthDate: String?,
    firstName: String?,
    lastName: String?,
    address: String?,
    postCode: String?,
): RetailInfo = RetailInfo(
    city = city,
    country = country,
    dateOfBirth = birthDate,
    firstName = firstName,
    lastName = lastName,
    streetAndHouseNumber = address,
    zip = postCode,
)

/**
 * The travel-rule data of one withdrawal: vaspId is a listed exchange's id, newVaspName a typed
 * exchange name (at most one of them is set), selfBeneficiary true when withdrawing to oneself.
 */
internal fun BeneficiaryInfoData(
    withdrawalUuid: String?,
    vaspId: String?,
    newVaspName: String?,
    beneficiaryType: Int?,
    addressType: Int?,
    corpoInfo: CorpoInfo?,
    retailInfo: RetailInfo?,
    selfBeneficiary: Boolean?,
): BeneficiaryInfoData = BeneficiaryInfoData(
    requestUuid = withdrawalUuid,
    beneficiaryVasp = vaspId,
    beneficiaryVaspName = newVaspName,
    beneficiaryType = beneficiaryType,
    withdrawalAddressType = addressType,
    corpoInfo = corpoInfo,
    retailInfo = retailInfo,
    withdrawingToSelf = selfBeneficiary,
)
