// Stand-in for the PayPal auth SDK's TokenToCodeRepository (no public coordinates), implemented by
// TokenToCodeUseCase in the tree.
package com.paypal.android.platform.thirdpartytokentocode.domain

import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeInputData

interface TokenToCodeRepository {
    suspend fun execute(
        inputData: TokenToCodeInputData,
        listener: ThirdPartyIdentityConnect.Listener,
    ): ResultStatus<TokenToCodeData>
}
