// Stand-ins for the bank-link SDK's configuration types (vendor SDK under com.pelleza): the
// link-token configuration the current flow opens Link with, the older public-key configuration,
// and the environment and product names.
package com.pelleza.link.configuration

class LinkTokenConfiguration private constructor(val token: String) {
    class Builder {
        var token: String? = null

        fun build(): LinkTokenConfiguration =
            LinkTokenConfiguration(requireNotNull(token) { "A link token is required" })
    }
}

enum class PlaidEnvironment { DEVELOPMENT, SANDBOX, PRODUCTION }

enum class PlaidProduct { AUTH, TRANSACTIONS, IDENTITY }

class LinkConfiguration private constructor(
    val clientName: String,
    val countryCodes: List<String>,
    val products: List<PlaidProduct>,
    val publicKey: String?,
    val environment: PlaidEnvironment,
    val extraParams: Map<String, Any?>,
) {
    class Builder {
        private var clientName: String = ""
        private var countryCodes: List<String> = listOf("US")
        private var products: List<PlaidProduct> = emptyList()
        private var publicKey: String? = null
        private var environment: PlaidEnvironment = PlaidEnvironment.SANDBOX
        private var extraParams: Map<String, Any?> = emptyMap()

        fun clientName(name: String) = apply { clientName = name }

        fun countryCodes(codes: List<String>) = apply { countryCodes = codes }

        fun products(list: List<PlaidProduct>) = apply { products = list }

        fun publicKey(key: String?) = apply { publicKey = key }

        fun environment(env: PlaidEnvironment) = apply { environment = env }

        fun extraParams(params: Map<String, Any?>) = apply { extraParams = params }

        fun build() = LinkConfiguration(clientName, countryCodes, products, publicKey, environment, extraParams)
    }
}
