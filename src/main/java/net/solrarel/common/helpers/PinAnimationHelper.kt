/*
 * Builds and starts property animations for a PIN view: a linear alpha fade, a shrink-and-return
 * pulse, and a horizontal shake for errors. Each function appends its animator to the
 * caller-supplied list before starting it, so that list gathers every animator these helpers
 * start. Completion is signalled through callbacks driven by AnimationState events from
 * addStateListener.
 */
package net.solrarel.common.helpers

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import net.solrarel.app.R
import net.solrarel.common.extensions.AnimationState
import net.solrarel.common.extensions.addStateListener

class PinAnimationHelper {

    companion object {

        /**
         * Fades the view's alpha linearly from alphaFrom to alphaTo after startDelay. Only the
         * START and END states are forwarded to the optional callbacks.
         */
        fun alphaAnimation(
            animations: MutableList<ObjectAnimator>,
            view: View,
            alphaFrom: Float,
            alphaTo: Float,
            startDelay: Long,
            duration: Long,
            onAnimStart: (() -> Unit)? = null,
            onAnimEnd: (() -> Unit)? = null
        ) {
            val alpha = PropertyValuesHolder.ofFloat("alpha", alphaFrom, alphaTo)
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha).apply {
                this.duration = duration
                this.startDelay = startDelay
                this.interpolator = LinearInterpolator()
                addStateListener {
                    when (it) {
                        AnimationState.START -> onAnimStart?.invoke()
                        AnimationState.END -> onAnimEnd?.invoke()
                        else -> {
                            /** no-op **/
                        }
                    }
                }
            }
            animations.add(animator)
            animator.start()
        }

        /**
         * Shrinks the view to 55% and back within one duration. With the default linear
         * interpolator the smallest size comes halfway, for example at 150 ms of a 300 ms run.
         */
        fun animateScale(
            animations: MutableList<ObjectAnimator>,
            view: View,
            startDelay: Long = 0L,
            duration: Long,
            interpolator: Interpolator = LinearInterpolator()
        ) {
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.55f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.55f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
                this.interpolator = interpolator
                this.startDelay = startDelay
                this.duration = duration
            }
            animations.add(animator)
            animator.start()
        }

        fun animatePinError(
            context: Context,
            animations: MutableList<ObjectAnimator>,
            view: View,
            duration: Long,
            repeatCount: Int,
            overshootTension: Float,
            onAnimEnd: () -> Unit
        ) {
            // The swing distance comes from a dimension resource, or 0 when resources are null,
            // which leaves the view still.
            val shift = context.resources?.getDimension(R.dimen.padding_mini5) ?: 0f
            // Each pass moves from +shift to -shift, and the view jumps to +shift as the animation
            // starts. A repeatCount of 2 gives three passes, and the overshoot interpolator
            // carries the view past -shift before it settles.
            val animator = ObjectAnimator.ofFloat(view, "translationX", shift, -shift).apply {
                this.duration = duration
                this.repeatCount = repeatCount
                this.interpolator = OvershootInterpolator(overshootTension)
                addStateListener {
                    when (it) {
                        AnimationState.END -> {
                            // The run ends at -shift, so translationX is reset to 0 before the
                            // caller is notified.
                            view.translationX = 0f
                            onAnimEnd()
                        }
                        else -> { /** no-op **/
                        }
                    }
                }
            }
            animations.add(animator)
            animator.start()
        }

    }

}
