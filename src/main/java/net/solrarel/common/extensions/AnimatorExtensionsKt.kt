/*
 * Wraps view and object animators with listeners. animateAlpha fades a view and sets its
 * visibility when the fade starts and ends. addAnimationListener reports an animator's start and
 * end to one callback as an Edge value.
 */
package net.solrarel.common.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

fun View.animateAlpha(alpha: Float, duration: Long, goneOnTransparent: Boolean) {
    animate()
        .alpha(alpha)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a target of exactly zero hides the view, so a fade to 0.01 still ends
                // visible.
                if (alpha == 0f) {
                    visibility = if (goneOnTransparent) {
                        View.GONE
                    } else {
                        View.INVISIBLE
                    }
                } else {
                    visibility = View.VISIBLE
                }
            }

            // Making the view visible at the start lets a fade-in appear on a view that was left
            // gone or invisible.
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
}

/**
 * If you need more events,
 * you can use addListener(animatorListener: AnimatorListener) for it
 * or you can add your own check using Edge enum.
 */
fun ObjectAnimator.addAnimationListener(onAnimation: (Edge) -> Unit) {
    this.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onAnimation.invoke(Edge.END)
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            onAnimation.invoke(Edge.START)
        }
    })
}
