package app.providers

/** Whether the promo that moves users from the pro to the simple app was seen. */
interface ProToSimplePromoProvider {
    var isProToSimplePromoShown: Boolean
}
