/*
 * An IllegalArgumentException subclass whose only data is its message string.
 */
package com.pelleza.link.internal.exceptions

internal class PlaidUnsupportedSdkVersionException(message: String) :
    IllegalArgumentException(message)
