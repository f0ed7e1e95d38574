/*
 * Builds and starts fade, pulse and shake property animators on a view. Each animator is added to
 * the caller's list before it starts, so the caller keeps a handle on everything running.
 * Properties are named by string and applied to the view's matching setter.
 */
package net.solrarel.app.helpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import net.solrarel.app.R
import net.solrarel.common.extensions.Edge
import net.solrarel.common.extensions.addAnimationListener

abstract class AnimationHelper {

    companion object {
        fun animateAlpha(animations: MutableList<Animator>, view: View, fromAlpha: Float, toAlpha: Float, startDelay: Long, duration: Long, doOnStart: (() -> Unit)? = null, doOnEnd: (() -> Unit)? = null) {
            // The animation starts from fromAlpha explicitly, whatever the view's current alpha
            // is.
            val alphaProperty = PropertyValuesHolder.ofFloat("alpha", fromAlpha, toAlpha)
            ObjectAnimator.ofPropertyValuesHolder(view, alphaProperty).apply {
                this.duration = duration
                this.startDelay = startDelay
                interpolator = LinearInterpolator()
                // START and END edges run the optional callbacks, and other edges are ignored.
                addAnimationListener {
                    when (it) {
                        Edge.START -> doOnStart?.invoke()
                        Edge.END -> doOnEnd?.invoke()
                        else -> {}
                    }
                }
            }.also {
                animations.add(it)
                it.start()
            }
        }

        fun animatePulse(animations: MutableList<Animator>, view: View, startDelay: Long = 0, duration: Long, interpolator: Interpolator = LinearInterpolator()) {
            // The keyframes go from 1 to 0.55 and back to 1. With a 400 ms linear run, the view
            // shrinks to 55% over 200 ms and then regrows over the next 200 ms.
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.55f, 1f).also { scaleX ->
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.55f, 1f).also { scaleY ->
                    ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
                        this.interpolator = interpolator
                        this.startDelay = startDelay
                        this.duration = duration
                    }.also {
                        animations.add(it)
                        it.start()
                    }
                }
            }
        }

        fun animateShake(context: Context, animations: MutableList<Animator>, view: View, duration: Long, repeatCount: Int, tension: Float, onAnimEnd: () -> Unit) {
            // With no resources the distance is 0, so the view does not move but onAnimEnd still
            // fires.
            val distance = context.resources?.getDimension(R.dimen.padding_mini5) ?: 0f
            // The view swings from +distance to -distance. Each repeat restarts from +distance,
            // and repeatCount 2 gives three swings.
            ObjectAnimator.ofFloat(view, "translationX", distance, -distance).apply {
                this.duration = duration
                this.repeatCount = repeatCount
                // A higher tension pushes the view further past -distance before it settles.
                interpolator = OvershootInterpolator(tension)
                addAnimationListener {
                    when (it) {
                        Edge.END -> {
                            // The animator ends at -distance, so the view is reset to its rest
                            // position before the callback runs.
                            view.translationX = 0f
                            onAnimEnd()
                        }
                        else -> {}
                    }
                }
            }.also {
                animations.add(it)
                it.start()
            }
        }
    }
}
