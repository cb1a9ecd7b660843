/*
 * At animation start, makes the view visible but fully transparent, so the animation's alpha
 * changes begin from zero.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

private class FadeOutAnimatorListener(private val v: View) : AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) {
		v.visibility = View.VISIBLE
		v.alpha = 0f
	}
}
