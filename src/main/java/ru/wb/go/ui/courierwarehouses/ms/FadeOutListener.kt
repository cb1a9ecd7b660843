/*
 * When its animation starts, makes the view visible at zero alpha, so the animation begins from
 * fully transparent.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener internal constructor(private val view: View) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
    }
}
