/*
 * Tests findEnabledFeatureData on lists of FeatureStatus built by the status helper. It returns
 * null when the requested type is enabled or absent; a disabled status yields a FeatureStatusData
 * built from the status itself or from its first prerequisite.
 */
package net.solrarel.data.extensions

import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData
import net.solrarel.data.model.remote.featurestatus.FeatureStatusPrerequisite
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which notice blocks a feature (deposit, withdraw, trade) that the server reports as disabled. */
class FeatureStatusRulesTest {

    /**
     * Every status shares the same message and title and differs only in type, enabled flag and
     * prerequisites.
     */
    private fun status(type: FeatureStatusType, enabled: Boolean, prerequisites: List<FeatureStatusPrerequisite>? = null) =
        FeatureStatus("Deposits are paused", enabled, null, prerequisites, "Paused", type)

    @Test
    fun enabledFeaturesAndOtherTypesBlockNothing() {
        val statuses = listOf(status(FeatureStatusType.DEPOSIT, true), status(FeatureStatusType.TRADE, false))
        // The disabled TRADE entry is ignored because DEPOSIT was asked for, and the DEPOSIT entry
        // is enabled.
        assertNull(statuses.findEnabledFeatureData(FeatureStatusType.DEPOSIT))
    }

    @Test
    fun disabledFeatureWithoutPrerequisiteShowsItsOwnNotice() {
        val data = listOf(status(FeatureStatusType.DEPOSIT, false)).findEnabledFeatureData(FeatureStatusType.DEPOSIT)
        // The result takes the status title "Paused" and message "Deposits are paused", with no
        // action and no link.
        assertEquals(FeatureStatusData("Paused", "Deposits are paused", null, null, FeatureStatusType.DEPOSIT), data)
    }

    @Test
    fun disabledFeatureWithPrerequisitesShowsTheFirstOneWithItsAction() {
        // From this prerequisite the result takes the title from the sixth argument, the message
        // from the third, the action from the second and the link from the first; the second
        // prerequisite is ignored.
        val verify = FeatureStatusPrerequisite("https://www.exchange.example/get-verified", "Verify", "Verify first", false, "kyc", "Get verified")
        val other = FeatureStatusPrerequisite(null, null, "Other", false, "other", "Other")
        val data = listOf(status(FeatureStatusType.WITHDRAW, false, listOf(verify, other)))
            .findEnabledFeatureData(FeatureStatusType.WITHDRAW)!!
        assertEquals(
            FeatureStatusData("Get verified", "Verify first", "Verify", "https://www.exchange.example/get-verified", FeatureStatusType.WITHDRAW),
            data,
        )
        // hasAction is true because the first prerequisite carries an action.
        assertEquals(true, data.hasAction)
    }
}
