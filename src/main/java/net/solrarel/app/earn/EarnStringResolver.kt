/*
 * Turns abstract earn labels into localized text for the shared earn code, backed by the app's
 * string resources. getLabel looks up the resource id paired with an EarnLabel and resolves it
 * through the wrapped ScreenContext. getString passes an id straight through to the same provider,
 * so both paths read strings the same way. getContext exposes that provider's Android Context to
 * callers that need one. The object holds no state of its own beyond the provider.
 */
package net.solrarel.app.earn

import android.content.Context
import androidx.annotation.StringRes
import net.solrarel.app.R
import net.solrarel.common.earn.EarnLabel
import net.solrarel.common.earn.EarnResources
import app.files.ScreenContext

/**
 * Adapts the app module's resources to the EarnResources interface. Every lookup goes to
 * resourceProvider, so text and Context come from whatever screen provider this is constructed
 * with.
 */
class EarnStringResolver(private val resourceProvider: ScreenContext) : EarnResources {

    /**
     * Returns the provider's context as is; nothing is cached here.
     */
    override fun getContext(): Context = resourceProvider.context

    /**
     * Resolution takes two steps: the when picks an R.string id for the label, then the provider
     * loads the text for that id. For example, EARN_TYPE_STAKING selects
     * R.string.earn_type_staking and returns that resource's text.
     */
    override fun getLabel(earnString: EarnLabel): String {
        // The when is used as an expression with no else branch, so the compiler requires a case
        // for every EarnLabel. Adding a label without a mapping here fails to compile rather than
        // failing at runtime.
        val resId = when (earnString) {
            EarnLabel.EARN_LIST_HEADER_LEFT -> R.string.earn_list_header_left
            EarnLabel.EARN_LIST_HEADER_RIGHT_ALL -> R.string.earn_list_header_right_all
            EarnLabel.EARN_LIST_HEADER_RIGHT_ACTIVE -> R.string.earn_list_header_right_active
            EarnLabel.EARN_TYPE_LENDING -> R.string.earn_type_lending
            EarnLabel.EARN_TYPE_STAKING -> R.string.earn_type_staking
            EarnLabel.EARN_AMOUNT_FIXED -> R.string.earn_amount_fixed
            EarnLabel.EARN_AMOUNT_FLEXIBLE -> R.string.earn_amount_flexible
            EarnLabel.EARN_ACTION_STAKE -> R.string.earn_action_stake
            EarnLabel.EARN_ACTION_LEND -> R.string.earn_action_lend
            EarnLabel.EARN_DETAIL_CURRENT_AMOUNT -> R.string.earn_detail_current_amount
            EarnLabel.EARN_DETAIL_AVAILABLE_AMOUNT -> R.string.earn_detail_available_amount
            EarnLabel.EARN_DETAIL_LOW_BALANCE_SUBTITLE -> R.string.earn_detail_low_balance_subtitle
            EarnLabel.EARN_DETAIL_INFO_TYPE_LENDING_CONTENT -> R.string.earn_detail_info_type_lending_content
            EarnLabel.EARN_DETAIL_INFO_TYPE_STAKING_CONTENT -> R.string.earn_detail_info_type_staking_content
            EarnLabel.EARN_DETAIL_INFO_PERIOD_FLEXIBLE_CONTENT -> R.string.earn_detail_info_period_flexible_content
            EarnLabel.EARN_DETAIL_INFO_PERIOD_FLEXIBLE_FULLY_LIQUID_CONTENT -> R.string.earn_detail_info_period_flexible_fully_liquid_content
            EarnLabel.EARN_DETAIL_INFO_PERIOD_FIXED_CONTENT -> R.string.earn_detail_info_period_fixed_content
            EarnLabel.EARN_DETAIL_INFO_REWARD_CONTENT -> R.string.earn_detail_info_reward_content
            EarnLabel.EARN_DETAIL_INFO_FREQUENCY_CONTENT -> R.string.earn_detail_info_frequency_content
            EarnLabel.EARN_DETAIL_INFO_MIN_CONTENT -> R.string.earn_detail_info_min_content
            EarnLabel.EARN_DETAIL_ACTION_ADD -> R.string.earn_detail_action_add
            EarnLabel.EARN_DETAIL_ACTION_REMOVE -> R.string.earn_detail_action_remove
            EarnLabel.EARN_DETAIL_ACTION_BUY -> R.string.earn_detail_action_buy
            EarnLabel.EARN_DETAIL_ACTION_CARD_BUY -> R.string.earn_detail_action_card_buy
            // Several labels map to resources whose names differ from the label, such as this
            // warning mapping to the min limit error string. The pairing in this when, not the
            // names, decides which text is shown.
            EarnLabel.EARN_MINIMUM_AMOUNT_WARNING -> R.string.earn_amount_min_limit_error
            EarnLabel.EARN_ENTRY_VALUE_LOW_LIMIT -> R.string.earn_amount_max_limit_error
            EarnLabel.EARN_ENTRY_ERROR_DECIMALS -> R.string.earn_amount_decimals_error
            EarnLabel.EARN_AMOUNT_TERMS_LINK -> R.string.earn_amount_terms_link
            EarnLabel.EARN_AMOUNT_BITSTAMP_TERMS -> R.string.earn_amount_bitstamp_terms
            EarnLabel.EARN_AMOUNT_PARTNER_TERMS -> R.string.earn_amount_partner_terms
            EarnLabel.EARN_AMOUNT_PER_DAY -> R.string.earn_amount_per_day
            EarnLabel.EARN_AMOUNT_PER_WEEK -> R.string.earn_amount_per_week
            EarnLabel.EARN_AMOUNT_PER_MONTH -> R.string.earn_amount_per_month
            EarnLabel.EARN_AMOUNT_PER_QUARTER -> R.string.earn_amount_per_quarter
            EarnLabel.EARN_AMOUNT_DISCLAIMER_FAQ -> R.string.earn_amount_disclaimer_faq
            EarnLabel.EARN_AMOUNT_LEND_SUCCESS -> R.string.earn_amount_lend_success
            EarnLabel.EARN_AMOUNT_STAKE_SUCCESS -> R.string.earn_amount_stake_success
            EarnLabel.EARN_AMOUNT_UNLEND_SUCCESS -> R.string.earn_amount_unlend_success
            EarnLabel.EARN_AMOUNT_UNSTAKE_SUCCESS -> R.string.earn_amount_unstake_success
            EarnLabel.EARN_DETAIL_LOW_BALANCE_TITLE -> R.string.earn_detail_low_balance_title
            EarnLabel.EARN_AMOUNT_DISCLAIMER_FAQ_LINK -> R.string.earn_amount_disclaimer_faq_link
            EarnLabel.EARN_AMOUNT_EST_INTEREST -> R.string.earn_amount_est_interest
            // The five risk disclosure labels all resolve to the risk disclaimer dialog strings:
            // the title, the description, the description action and the two buttons.
            EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_TITLE -> R.string.earn_risk_disclaimer_dialog_title
            EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_CONTENT -> R.string.earn_risk_disclaimer_dialog_description
            EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_LINK -> R.string.earn_risk_disclaimer_dialog_description_action
            EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_ACTION_CONFIRM -> R.string.earn_risk_disclaimer_dialog_confirm_button
            EarnLabel.EARN_AMOUNT_RISK_DISCLOSURE_ACTION_CANCEL -> R.string.earn_risk_disclaimer_dialog_cancel_button
            EarnLabel.EARN_AMOUNT_ACTION_CONFIRM -> R.string.earn_amount_confirm_action
            EarnLabel.EARN_AMOUNT_ACTION_REMOVE -> R.string.earn_amount_remove_action
            EarnLabel.EARN_AMOUNT_ACTION_NEXT -> R.string.earn_amount_action
            EarnLabel.EARN_DETAIL_OPT_OUT_SUCCESS -> R.string.earn_detail_opt_out_success
            EarnLabel.EARN_DETAIL_OPT_IN_SUCCESS -> R.string.earn_detail_opt_in_success
            EarnLabel.EARN_DETAIL_ACTION_OPT_OUT -> R.string.earn_detail_action_opt_out
            EarnLabel.EARN_DETAIL_ACTION_OPT_IN -> R.string.earn_detail_action_opt_in
        }
        // This method adds no fallback text; whatever the provider does for the chosen id is what
        // the caller gets.
        return resourceProvider.getString(resId)
    }

    /**
     * Lets shared code resolve arbitrary ids that have no EarnLabel, through the same provider as
     * getLabel.
     */
    override fun getString(@StringRes resId: Int): String {
        return resourceProvider.getString(resId)
    }
}
