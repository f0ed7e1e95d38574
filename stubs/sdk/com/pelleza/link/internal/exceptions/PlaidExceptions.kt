// Stand-ins for two of the bank-link SDK's exceptions (vendor SDK under com.pelleza); the others of
// this package are in the tree.
package com.pelleza.link.internal.exceptions

class PlaidLinkInvalidResultCodeException(resultCode: Int) :
    IllegalStateException("Unexpected Link result code: $resultCode")

object PlaidNoNetworkException : Exception("No network connection")
