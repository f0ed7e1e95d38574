/*
 * Unwraps the IxsaFenToken from its onboarding response wrapper, with the same mapping that
 * IxsaFenTokenDataMapper performs.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.onboarding.response.IxsaFenToken
import net.solrarel.data.model.remote.onboarding.response.IxsaFenTokenWrapper

object IxsaFenTokenMapper : Function<IxsaFenTokenWrapper, IxsaFenToken> {
    override fun apply(wrapper: IxsaFenTokenWrapper) = wrapper.data
}
