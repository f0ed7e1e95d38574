/*
 * Grants eligibility only for a non-null UserInfo that is verified, lending-enabled and has2Fa,
 * and is neither managed nor isTierLevelOne.
 */
package app.earn2

import net.solrarel.data.model.remote.UserInfo

data class EarnGuard(private val userInfo: UserInfo?) {

    val isEligible: Boolean
        get() {
            return userInfo != null
                    && userInfo.isVerified
                    && !userInfo.isManagedUser
                    && userInfo.isLendingEnabled
                    && !userInfo.isTierLevelOne
                    && userInfo.has2Fa
        }
}
