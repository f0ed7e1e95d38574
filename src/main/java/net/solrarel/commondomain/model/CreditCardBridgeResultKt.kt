/*
 * String values for the type field of CreditCardBridgeResult, covering payment and registration
 * outcomes. JvmName fixes the class name that Java sees.
 */
@file:JvmName("CreditCardBridgeResultKt")

package net.solrarel.commondomain.model

const val CREDIT_CARD_ERROR = "creditCardPaymentFailure"

const val CREDIT_CARD_SUCCESS = "creditCardPaymentSuccess"

const val CREDIT_CARD_REGISTER_ERROR = "creditCardRegistrationFailure"

const val CREDIT_CARD_REGISTER_SUCCESS = "creditCardRegistrationSuccess"

const val CREDIT_CARD_REGISTER_RELINK = "creditCardRegistrationRelink"
