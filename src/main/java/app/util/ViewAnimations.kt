/*
 * Starts an ObjectAnimator that animates any number of view properties together, sharing one
 * delay, duration and interpolator. The animator is started and not returned, so callers cannot
 * cancel it or listen to it through this method.
 */
package app.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.Interpolator

abstract class ViewAnimations {
    companion object {
        fun animateProperties(
            view: View,
            startDelay: Long,
            duration: Long,
            interpolator: Interpolator?,
            vararg valuesHolders: PropertyValuesHolder
        ) {
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, *valuesHolders)
            animator.interpolator = interpolator
            animator.startDelay = startDelay
            animator.duration = duration
            animator.start()
        }
    }
}
