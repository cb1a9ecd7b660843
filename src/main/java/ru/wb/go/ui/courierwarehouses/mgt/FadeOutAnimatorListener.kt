/*
 * At animation start, makes the view visible but fully transparent; the other animator callbacks
 * keep the adapter's empty defaults.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
    }
}
