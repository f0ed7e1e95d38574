package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.onboarding.response.IxsaFenToken
import net.solrarel.data.model.remote.onboarding.response.IxsaFenTokenWrapper

object IxsaFenTokenDataMapper : Function<IxsaFenTokenWrapper, IxsaFenToken> {
    /**
     * Same mapping as IxsaFenTokenMapper, with the IxsaFenToken return type declared explicitly.
     */
    override fun apply(wrapper: IxsaFenTokenWrapper): IxsaFenToken {
        return wrapper.data
    }
}
