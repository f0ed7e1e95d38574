/*
 * Hilt-enabled fragment that hosts the beneficiary information Compose screen. For the screen's
 * navController it passes a BeneficiaryInformationActions built from itself, its view model and
 * the injected root NavigationController. newInstance stores the payload as JSON under the
 * "beneficiary_payload" argument.
 */
package net.solrarel.app.withdrawal.beneficiary

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationScreen
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationViewModel

@AndroidEntryPoint
class BeneficiaryInformationFragment : HiltBeneficiaryFragment() {

    @Composable
    override fun RenderContent() {
        // A fresh actions object is built on each composition of RenderContent; it keeps only the
        // three references handed to it.
        BeneficiaryInformationScreen(
            navController = BeneficiaryInformationActions(this, viewModel, rootNavigationController)
        )
    }

    override fun onLocked() {}

    /**
     * Hilt fills this in before the fragment's content is rendered; reading it earlier would
     * throw, as it is lateinit.
     */
    @Inject
    lateinit var rootNavigationController: NavigationController

    /**
     * Created lazily and scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModels<BeneficiaryInformationViewModel>()

    companion object {
        fun newInstance(payload: BeneficiaryInformationPayload): BeneficiaryInformationFragment =
            BeneficiaryInformationFragment().apply {
                putArgument("beneficiary_payload", payload.toJson2())
            }
    }
}
