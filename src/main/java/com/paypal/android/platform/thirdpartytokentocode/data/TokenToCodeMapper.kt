package com.paypal.android.platform.thirdpartytokentocode.data

import com.google.gson.Gson
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData

/**
 * This file contains the mappers required for token to code operation
 *
 */
fun TokenToCodeApiResponse.toTokenToCodeData(): TokenToCodeData =
    Gson().let { gson ->
        gson.fromJson(gson.toJson(this), TokenToCodeData::class.java)
    }
