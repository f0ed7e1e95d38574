package swipe

/**
 * Told when a swipe menu row opens or closes.
 */
fun interface SwipeCallback {
    fun onSwipeChanged(isOpened: Boolean)
}
