package ru.wb.go.ui.courierwarehouses.box

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * [AnimatorListenerAdapter] для fade-in: при старте анимации делает вью видимой и сбрасывает
 * альфу в 0.
 */
class FadeInStartListener(private val view: View) : AnimatorListenerAdapter() {
    /**
     * Alpha is zeroed at start so the view turns visible without showing its old alpha first.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
    }
}
