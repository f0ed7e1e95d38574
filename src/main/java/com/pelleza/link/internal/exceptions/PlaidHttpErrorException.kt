/*
 * Extends Throwable directly, so a catch block for Exception does not catch it.
 */
package com.pelleza.link.internal.exceptions

internal class PlaidHttpErrorException(message: String) :
    Throwable(message)
